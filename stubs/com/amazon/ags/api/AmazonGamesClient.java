// Stand-in for Amazon GameCircle's AmazonGamesClient: the service is always ready, with an in-process leaderboards client.
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {
	private final LeaderboardsClient mLeaderboardsClient = new LeaderboardsClient();

	/** Calls back onServiceReady on the main thread. */
	public static void initialize(Activity activity, final AmazonGamesCallback callback,
			EnumSet<AmazonGamesFeature> features) {
		final AmazonGamesClient client = new AmazonGamesClient();
		new Handler(Looper.getMainLooper()).post(() -> callback.onServiceReady(client));
	}

	public static void release() {
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return mLeaderboardsClient;
	}
}
