package com.selvavex.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to the games service and holds the connection. Every sign-in ends in one
 * of the listener's callbacks, posted to the main thread, so it arrives after the call that
 * started it has returned.
 */
public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** The games client, the only one requested by the screens. */
	public static final int CLIENT_GAMES = 1;

	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;
	/** Invitation the last connection came with, kept until clearInvitation. */
	private String mInvitationId;
	private boolean mDebugLog;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	/**
	 * Must be called before any sign-in; the client is built here, so getApiClient is null
	 * until then.
	 */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public String getInvitationId() {
		return mInvitationId;
	}

	public void clearInvitation() {
		mInvitationId = null;
	}

	public void onStart(Activity activity) {
		connect();
	}

	public void onStop() {
		debugLog("onStop: disconnecting");
		mGoogleApiClient.disconnect();
	}

	/**
	 * Nothing to do: sign-in here never needs a resolution screen, so no result comes back for
	 * the helper.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	/**
	 * Works without onStart, for screens that forward no lifecycle to their helper. Signing in
	 * again while connected reports success again.
	 */
	public void beginUserInitiatedSignIn() {
		connect();
	}

	private void connect() {
		debugLog("Connecting client.");
		mGoogleApiClient.connect();
		// A new invitation from the connection replaces the kept one; none leaves it as it is.
		String invitationId = Games.Invitations.takePendingInvitationId(mGoogleApiClient);
		if (invitationId != null)
		{
			mInvitationId = invitationId;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				debugLog("Notifying listener of sign-in success");
				mListener.onSignInSucceeded();
			}
		});
	}

	private void debugLog(String message) {
		if (mDebugLog)
		{
			Log.d("GameHelper", message);
		}
	}
}
