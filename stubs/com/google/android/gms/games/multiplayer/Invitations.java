// Stand-in for Google Play Games' Invitations API: invitations pass between players of this process.
package com.google.android.gms.games.multiplayer;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Invitations {
	private final Map<String, GoogleApiClient> mClients = new HashMap<>();
	private final Map<String, OnInvitationReceivedListener> mListeners = new HashMap<>();
	/** Per player id, the last invitation that found no listener: the next sign-in starts with it. */
	private final Map<String, String> mPending = new HashMap<>();

	/** One listener per player id; it hears invitations while its client is connected. */
	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
		String playerId = client.getPlayer().getPlayerId();
		mClients.put(playerId, client);
		mListeners.put(playerId, listener);
	}

	/** Stand-in only: delivers an invitation to a player, or keeps it for the player's next sign-in. */
	public void send(String playerId, final Invitation invitation) {
		final OnInvitationReceivedListener listener = listenerFor(playerId);
		if (listener != null) {
			post(() -> listener.onInvitationReceived(invitation));
		} else {
			mPending.put(playerId, invitation.getInvitationId());
		}
	}

	/** Stand-in only: withdraws an invitation that can no longer be accepted. */
	public void remove(String playerId, final String invitationId) {
		if (invitationId.equals(mPending.get(playerId))) {
			mPending.remove(playerId);
		}
		final OnInvitationReceivedListener listener = listenerFor(playerId);
		if (listener != null) {
			post(() -> listener.onInvitationRemoved(invitationId));
		}
	}

	/**
	 * Stand-in only: the invitation a sign-in starts with (the real connection hint), handed out
	 * once, or null.
	 */
	public String takePendingInvitationId(GoogleApiClient client) {
		return mPending.remove(client.getPlayer().getPlayerId());
	}

	private OnInvitationReceivedListener listenerFor(String playerId) {
		GoogleApiClient client = mClients.get(playerId);
		return client != null && client.isConnected() ? mListeners.get(playerId) : null;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
