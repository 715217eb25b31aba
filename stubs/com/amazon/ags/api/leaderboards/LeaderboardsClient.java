// Stand-in for Amazon GameCircle's LeaderboardsClient: submitted scores are kept in this process; no overlay is shown.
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

	public void showLeaderboardsOverlay() {
	}
}
