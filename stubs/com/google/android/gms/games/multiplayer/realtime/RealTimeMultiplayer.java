// Stand-in for Google Play Games' RealTimeMultiplayer API: rooms live in this process and relay
// messages between their participants. Every callback reaches its listener through the main
// thread's queue, in the order the real service reports: create -> onRoomCreated,
// onPeerInvitedToRoom; join -> onJoinedRoom, onPeerJoined (to everyone), then, for each newly
// connected participant, onRoomConnecting, onConnectedToRoom, onPeersConnected, onP2PConnected,
// and onRoomConnected once nobody is left to answer an invitation.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RealTimeMultiplayer {
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private final Map<String, Room> mRooms = new HashMap<>();
	private int mNextId;
	private int mNextToken;

	/**
	 * Creating a room never fails in this stub: onRoomCreated always gets STATUS_OK, whereas the
	 * library can report an error status.
	 */
	public void create(GoogleApiClient client, RoomConfig config) {
		int id = ++mNextId;
		final Room room = new Room("room_" + id, "inv_" + id, config.mVariant);
		mRooms.put(room.mRoomId, room);
		Room.Member creator = new Room.Member(client.getPlayer(), Participant.STATUS_JOINED, config);
		room.mMembers.add(creator);
		final List<String> invited = new ArrayList<>();
		for (String playerId : config.mInvitees) {
			Room.Member m = new Room.Member(new Player(playerId, playerId), Participant.STATUS_INVITED, null);
			room.mMembers.add(m);
			invited.add(m.participantId);
		}
		post(() -> config.mUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room));
		if (!invited.isEmpty()) {
			status(creator, l -> l.onPeerInvitedToRoom(room, invited));
		}
		Invitation invitation = new Invitation(room.mInvitationId,
				new Participant(creator.participantId, creator.player, creator.status));
		for (String playerId : config.mInvitees) {
			Games.Invitations.send(playerId, invitation);
		}
	}

	public void join(GoogleApiClient client, final RoomConfig config) {
		final Room room = roomForInvitation(config.mInvitationId);
		final Room.Member me = room == null ? null : room.member(client.getPlayer().getPlayerId());
		if (me == null || me.status != Participant.STATUS_INVITED) {
			post(() -> config.mUpdateListener.onJoinedRoom(GamesStatusCodes.STATUS_INVALID_REAL_TIME_ROOM_ID, null));
			return;
		}
		me.player = client.getPlayer();
		me.status = Participant.STATUS_JOINED;
		me.config = config;
		post(() -> config.mUpdateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room));
		final List<String> others = new ArrayList<>();
		for (Room.Member m : room.members(Participant.STATUS_JOINED)) {
			if (m != me) {
				others.add(m.participantId);
				status(m, l -> l.onPeerJoined(room, Collections.singletonList(me.participantId)));
			}
		}
		status(me, l -> l.onPeerJoined(room, others));
		connect(room);
	}

	public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
		final Room room = mRooms.get(roomId);
		final Room.Member me = room == null ? null : room.member(client.getPlayer().getPlayerId());
		if (me != null && me.status == Participant.STATUS_JOINED) {
			me.status = Participant.STATUS_LEFT;
			final List<String> gone = Collections.singletonList(me.participantId);
			for (Room.Member m : room.members(Participant.STATUS_JOINED)) {
				if (me.connected && m.connected) {
					status(m, l -> l.onPeersDisconnected(room, gone));
					status(m, l -> l.onP2PDisconnected(me.participantId));
				}
				status(m, l -> l.onPeerLeft(room, gone));
			}
			me.connected = false;
			// With nobody left in the room, its invitation can no longer be accepted.
			if (room.members(Participant.STATUS_JOINED).isEmpty()) {
				mRooms.remove(roomId);
				for (Room.Member m : room.members(Participant.STATUS_INVITED)) {
					Games.Invitations.remove(m.player.getPlayerId(), room.mInvitationId);
				}
			}
		}
		post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
	}

	public void declineInvitation(GoogleApiClient client, String invitationId) {
		final Room room = roomForInvitation(invitationId);
		final Room.Member me = room == null ? null : room.member(client.getPlayer().getPlayerId());
		if (me == null || me.status != Participant.STATUS_INVITED) {
			return;
		}
		me.status = Participant.STATUS_DECLINED;
		for (Room.Member m : room.members(Participant.STATUS_JOINED)) {
			status(m, l -> l.onPeerDeclined(room, Collections.singletonList(me.participantId)));
		}
		connect(room);
	}

	/**
	 * A new token is returned even when the send fails, and the failure shows only in the
	 * callback's status; the library returns REAL_TIME_MESSAGE_FAILED instead.
	 */
	public int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback,
			byte[] messageData, String roomId, final String recipientParticipantId) {
		final int token = ++mNextToken;
		final int statusCode = send(client, messageData, roomId, recipientParticipantId);
		if (callback != null) {
			post(() -> callback.onRealTimeMessageSent(statusCode, token, recipientParticipantId));
		}
		return token;
	}

	/**
	 * This stub delivers every message to a joined recipient, in order, unlike the library, whose
	 * unreliable messages can be lost or arrive out of order.
	 */
	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		return send(client, messageData, roomId, recipientParticipantId);
	}

	/** Relays a copy of the data (callers reuse their buffers) to a joined recipient. */
	private int send(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) {
		// Data of any length is relayed here; the library rejects messages longer than its maximum
		// message sizes.
		Room room = mRooms.get(roomId);
		Room.Member from = room == null ? null : room.member(client.getPlayer().getPlayerId());
		Room.Member to = room == null ? null : room.member(recipientParticipantId);
		if (from == null || to == null || from.status != Participant.STATUS_JOINED
				|| to.status != Participant.STATUS_JOINED) {
			return GamesStatusCodes.STATUS_REAL_TIME_MESSAGE_SEND_FAILED;
		}
		final RealTimeMessageReceivedListener listener = to.config.mMessageListener;
		final RealTimeMessage message = new RealTimeMessage(from.participantId, messageData.clone());
		if (listener != null) {
			post(() -> listener.onRealTimeMessageReceived(message));
		}
		return GamesStatusCodes.STATUS_OK;
	}

	/** Connects the joined participants that are not connected yet, once there are two or more. */
	private void connect(final Room room) {
		List<Room.Member> joined = room.members(Participant.STATUS_JOINED);
		if (joined.size() < 2) {
			return;
		}
		List<Room.Member> fresh = new ArrayList<>();
		for (Room.Member m : joined) {
			if (!m.connected) {
				fresh.add(m);
			}
		}
		for (Room.Member m : joined) {
			final List<String> peers = new ArrayList<>();
			for (Room.Member p : m.connected ? fresh : joined) {
				if (p != m) {
					peers.add(p.participantId);
				}
			}
			if (peers.isEmpty()) {
				continue;
			}
			if (!m.connected) {
				status(m, l -> l.onRoomConnecting(room));
				status(m, l -> l.onConnectedToRoom(room));
			}
			status(m, l -> l.onPeersConnected(room, peers));
			for (final String peer : peers) {
				status(m, l -> l.onP2PConnected(peer));
			}
		}
		for (Room.Member m : fresh) {
			m.connected = true;
		}
		if (room.members(Participant.STATUS_INVITED).isEmpty()) {
			for (final Room.Member m : joined) {
				if (!m.ready) {
					m.ready = true;
					post(() -> m.config.mUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room));
				}
			}
		}
	}

	private Room roomForInvitation(String invitationId) {
		for (Room room : mRooms.values()) {
			if (room.mInvitationId.equals(invitationId)) {
				return room;
			}
		}
		return null;
	}

	private void status(Room.Member m, final Consumer<RoomStatusUpdateListener> call) {
		final RoomStatusUpdateListener listener = m.config.mStatusListener;
		if (listener != null) {
			post(() -> call.accept(listener));
		}
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
