// Stand-in for Google Play Games' LeaderboardScore: one ranked entry of a leaderboard kept in this process.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class LeaderboardScore {
	private final long mRank;
	private final String mHolderName;
	private final long mScore;

	LeaderboardScore(long rank, String holderName, long score) {
		mRank = rank;
		mHolderName = holderName;
		mScore = score;
	}

	public String getScoreHolderDisplayName() {
		return mHolderName;
	}

	public String getDisplayScore() {
		return String.valueOf(mScore);
	}

	/** Players here have no pictures. */
	public Uri getScoreHolderIconImageUri() {
		return null;
	}

	public long getRank() {
		return mRank;
	}

	public String getDisplayRank() {
		return String.valueOf(mRank);
	}

	public boolean isDataValid() {
		return true;
	}
}
