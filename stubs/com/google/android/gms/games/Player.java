// Stand-in for Google Play Games' Player: a local player with an id and a name and no picture.
package com.google.android.gms.games;

public class Player {
	private final String mPlayerId;
	private final String mDisplayName;

	public Player(String playerId, String displayName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getPlayerId() {
		return mPlayerId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public String getIconImageUrl() {
		return null;
	}
}
