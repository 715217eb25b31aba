// Stand-in for Google Play services' GoogleApiClient: a connection signed in as a local player, with no network.
package com.google.android.gms.common.api;

import com.google.android.gms.games.Player;

public class GoogleApiClient {
	private final Player mPlayer;
	private boolean mConnected;

	/**
	 * Signs in as the player given by the system properties games.player.id and
	 * games.player.name.
	 */
	public GoogleApiClient() {
		this(System.getProperty("games.player.id", "player1"), System.getProperty("games.player.name", "Player"));
	}

	/**
	 * A client for any player id, so a second participant can play through the same classes.
	 */
	public GoogleApiClient(String playerId, String displayName) {
		mPlayer = new Player(playerId, displayName);
	}

	public void connect() {
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	/** The signed-in player (stand-in only; the real client reaches it through Games.Players). */
	public Player getPlayer() {
		return mPlayer;
	}
}
