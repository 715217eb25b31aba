// Stand-in for Google Play Games' LeaderboardScoreBuffer: a page of scores from the top of one leaderboard.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

public class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
	final String mLeaderboardId;
	final List<LeaderboardScore> mScores;

	LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScore> scores) {
		mLeaderboardId = leaderboardId;
		mScores = scores;
	}

	public LeaderboardScore get(int position) {
		return mScores.get(position);
	}

	/** Nothing to release: the scores are plain objects. */
	public void close() {
	}

	@Override
	public Iterator<LeaderboardScore> iterator() {
		return mScores.iterator();
	}
}
