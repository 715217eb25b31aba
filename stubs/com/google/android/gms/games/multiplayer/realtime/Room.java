// Stand-in for Google Play Games' Room: a real-time room kept in this process.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
	final String mRoomId;
	final String mInvitationId;
	final int mVariant;
	final ArrayList<Member> mMembers = new ArrayList<>();

	/** A participant's live state; the game sees snapshots of it as Participant. */
	static class Member {
		Player player;
		final String participantId;
		int status;
		RoomConfig config;
		/** onConnectedToRoom sent; onRoomConnected sent. */
		boolean connected, ready;

		Member(Player player, int status, RoomConfig config) {
			this.player = player;
			this.participantId = "p_" + player.getPlayerId();
			this.status = status;
			this.config = config;
		}
	}

	Room(String roomId, String invitationId, int variant) {
		mRoomId = roomId;
		mInvitationId = invitationId;
		mVariant = variant;
	}

	public ArrayList<Participant> getParticipants() {
		ArrayList<Participant> participants = new ArrayList<>();
		for (Member m : mMembers) {
			participants.add(new Participant(m.participantId, m.player, m.status));
		}
		return participants;
	}

	public String getRoomId() {
		return mRoomId;
	}

	public int getVariant() {
		return mVariant;
	}

	public String getParticipantId(String playerId) {
		Member m = member(playerId);
		return m == null ? null : m.participantId;
	}

	/** The member with this player id or participant id. */
	Member member(String id) {
		for (Member m : mMembers) {
			if (m.participantId.equals(id) || m.player.getPlayerId().equals(id)) {
				return m;
			}
		}
		return null;
	}

	ArrayList<Member> members(int status) {
		ArrayList<Member> list = new ArrayList<>();
		for (Member m : mMembers) {
			if (m.status == status) {
				list.add(m);
			}
		}
		return list;
	}
}
