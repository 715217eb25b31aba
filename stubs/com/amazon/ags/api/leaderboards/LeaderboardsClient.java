// Stand-in for Amazon GameCircle's LeaderboardsClient: submitted scores are kept in this process; the overlay is only counted, nothing is drawn.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
	/** Leaderboard id -> scores in the order submitted. */
	private static final Map<String, List<Long>> SCORES = new HashMap<>();

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score) {
		SCORES.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
		return new AGResponseHandle<>(new SubmitScoreResponse());
	}

	/** How many times the leaderboards overlay was asked for. */
	public static int overlaysShown;

	/** The scores submitted to one leaderboard, in order (empty if none). */
	public static List<Long> getScores(String leaderboardId) {
		return SCORES.getOrDefault(leaderboardId, new ArrayList<>());
	}

	public void showLeaderboardsOverlay() {
		overlaysShown++;
	}
}
