package com.selvavex.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base for the screens that use the games service. The helper is built in onCreate; every start
 * signs in (ending in onSignInSucceeded or onSignInFailed) and every stop disconnects.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		mHelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		mHelper.onActivityResult(requestCode, responseCode, intent);
	}

	/** Public, since the multiplayer screen and the friend picker call it on a HomeScreen. */
	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	/** The tag is not used: the helper logs under its own. */
	protected void enableDebugLog(boolean enabled, String tag) {
		mHelper.enableDebugLog(enabled);
	}

	/** The sign-in's invitation, or null; see GameHelper.clearInvitation. */
	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
