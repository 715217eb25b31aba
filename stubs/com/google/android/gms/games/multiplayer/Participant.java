// Stand-in for Google Play Games' Participant: one player's place in a room, as seen when the room was last reported.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public class Participant {
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;

	private final String mParticipantId;
	private final Player mPlayer;
	private final int mStatus;

	public Participant(String participantId, Player player, int status) {
		mParticipantId = participantId;
		mPlayer = player;
		mStatus = status;
	}

	public String getParticipantId() {
		return mParticipantId;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getDisplayName() {
		return mPlayer.getDisplayName();
	}

	public String getIconImageUrl() {
		return mPlayer.getIconImageUrl();
	}

	public Player getPlayer() {
		return mPlayer;
	}
}
