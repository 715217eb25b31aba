// Stand-in for Google Play Games' Invitation: an invitation to a real-time room.
package com.google.android.gms.games.multiplayer;

public class Invitation {
	private final String mInvitationId;
	private final Participant mInviter;

	public Invitation(String invitationId, Participant inviter) {
		mInvitationId = invitationId;
		mInviter = inviter;
	}

	public String getInvitationId() {
		return mInvitationId;
	}

	public Participant getInviter() {
		return mInviter;
	}
}
