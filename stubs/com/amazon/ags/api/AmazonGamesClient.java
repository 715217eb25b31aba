// Stand-in for Amazon GameCircle's AmazonGamesClient: the service answers one second after initialize, ready with an
// in-process leaderboards client, or not ready (CANNOT_BIND) when the system property amazon.games.ready is "false".
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {
	private final LeaderboardsClient mLeaderboardsClient = new LeaderboardsClient();

	/** Calls back onServiceReady (or onServiceNotReady) on the main thread, one second later. */
	public static void initialize(Activity activity, final AmazonGamesCallback callback,
			EnumSet<AmazonGamesFeature> features) {
		final AmazonGamesClient client = new AmazonGamesClient();
		final boolean ready = !"false".equals(System.getProperty("amazon.games.ready"));
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (ready) {
				callback.onServiceReady(client);
			} else {
				callback.onServiceNotReady(AmazonGamesStatus.CANNOT_BIND);
			}
		}, 1000);
	}

	public static void release() {
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return mLeaderboardsClient;
	}
}
