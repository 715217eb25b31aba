// Stand-in for Google Play Games' Players API: the signed-in player is the client's local player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.getPlayer();
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		return client.getPlayer().getPlayerId();
	}
}
