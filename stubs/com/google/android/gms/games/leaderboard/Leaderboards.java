// Stand-in for Google Play Games' Leaderboards API: scores submitted in this process are kept per
// leaderboard id (each player's best) and the loads answer from them, ranked by score, highest
// first. Time span and collection are not told apart.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	public static class LoadScoresResult implements Result {
		private final LeaderboardScoreBuffer mScores;

		LoadScoresResult(LeaderboardScoreBuffer scores) {
			mScores = scores;
		}

		public LeaderboardScoreBuffer getScores() {
			return mScores;
		}
	}

	public static class LoadPlayerScoreResult implements Result {
		private final LeaderboardScore mScore;

		LoadPlayerScoreResult(LeaderboardScore score) {
			mScore = score;
		}

		/** Null when the player has no score on the leaderboard, as in the library. */
		public LeaderboardScore getScore() {
			return mScore;
		}
	}

	/** Leaderboard id -> player id -> best score. */
	private final Map<String, Map<String, Long>> mBoards = new HashMap<>();
	private final Map<String, String> mNames = new HashMap<>();

	/** No activity of the app handles this intent. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
				.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Player player = client.getPlayer();
		Map<String, Long> board = mBoards.computeIfAbsent(leaderboardId, k -> new HashMap<>());
		Long best = board.get(player.getPlayerId());
		if (best == null || score > best) {
			board.put(player.getPlayerId(), score);
		}
		mNames.put(player.getPlayerId(), player.getDisplayName());
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
			int leaderboardCollection, int maxResults, boolean forceReload) {
		return new PendingResult<>(new LoadScoresResult(
				new LeaderboardScoreBuffer(leaderboardId, ranked(leaderboardId, maxResults, null))));
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		List<LeaderboardScore> mine = ranked(leaderboardId, Integer.MAX_VALUE, client.getPlayer().getPlayerId());
		return new PendingResult<>(new LoadPlayerScoreResult(mine.isEmpty() ? null : mine.get(0)));
	}

	/** As in the library, the new buffer holds the given one's scores plus one more page. */
	public PendingResult<LoadScoresResult> loadMoreScores(GoogleApiClient client, LeaderboardScoreBuffer buffer,
			int maxResults, int pageDirection) {
		String id = buffer.mLeaderboardId;
		return new PendingResult<>(new LoadScoresResult(
				new LeaderboardScoreBuffer(id, ranked(id, buffer.mScores.size() + maxResults, null))));
	}

	/** The top max scores, ranked from 1; only the given player's entry when playerId is set. */
	private List<LeaderboardScore> ranked(String leaderboardId, int max, String playerId) {
		List<Map.Entry<String, Long>> entries = new ArrayList<>();
		Map<String, Long> board = mBoards.get(leaderboardId);
		if (board != null) {
			entries.addAll(board.entrySet());
		}
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<LeaderboardScore> scores = new ArrayList<>();
		for (int i = 0; i < entries.size() && scores.size() < max; i++) {
			Map.Entry<String, Long> e = entries.get(i);
			if (playerId == null || playerId.equals(e.getKey())) {
				scores.add(new LeaderboardScore(i + 1, mNames.get(e.getKey()), e.getValue()));
			}
		}
		return scores;
	}
}
