/*
 * Turns game moments into actions on the held activity. Win, loss and daily play each show an
 * interstitial ad, start shows a short toast, and word-made and exit do nothing.
 */
package com.selvavex.adhandler;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;

public class GameEventClass implements GameEvent {

	Activity activity;

	public GameEventClass(Activity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onGameWin() {
		Log.e("Ads", "Show");
		// runOnUiThread runs the ad call at once when already on the UI thread, otherwise it
		// queues it there, so these callbacks can be fired from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdStart.showInterstitial();
			}
		});
	}

	@Override
	public void onGameOver() {
		Log.e("Ads", "Show");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdStart.showInterstitial();

			}
		});
	}

	@Override
	public void onWordMake() {

	}

	@Override
	public void onGameExit() {
	}

	@Override
	public void onGameStart() {
		Toast.makeText(activity, "onGameStart", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDailyGamePlay() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdStart.showInterstitial();
			}
		});
	}
}
