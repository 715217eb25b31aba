/*
 * Drives HomeScreen, the launcher's GameScreen and LB_Activity under Robolectric against the Games
 * API classes running in the test process, checking sign-in state, score submission and the
 * leaderboard screen's rows. setUp gives each test a unique player id through a system property,
 * and tearDown clears it, so scores from other tests in the same process stay apart. The
 * leaderboard tests first seed other players' scores with submitScore. leaderboardFromLauncher
 * then walks from the launcher through GameScreen and its popup to LB_Activity, and text reads the
 * row views.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dorderel.wordsearchspanish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Google sign-in and leaderboards through the stand-in Play services. */
@RunWith(RobolectricTestRunner.class)
public class GoogleGamesTest {

	/**
	 * The app's own leaderboard id, read from resources, so submissions, loads and the started
	 * intent's extra all refer to the same board.
	 */
	private final String board = RuntimeEnvironment.getApplication().getString(R.string.leaderboard_id);

	@Before
	public void setUp() {
		// its own player, apart from the scores other tests left in the in-process stand-in; and
		// the flavour flags of a fresh process
		System.setProperty("games.player.id", "gg" + System.nanoTime());
		// Static flags survive between tests in one JVM, so all four are cleared before any
		// activity reads them.
		StoreType.GOOGLE = StoreType.SAMSUNG = StoreType.AMAZON = StoreType.OTHERS = false;
		// HomeScreen.isExit is static as well and is reset for the same reason.
		HomeScreen.isExit = false;
	}

	@After
	public void tearDown() {
		// Removes the per-test player id so it does not carry into later tests in the same JVM.
		System.clearProperty("games.player.id");
	}

	private static String text(Activity a, int id) {
		// The cast is unchecked: id must name a TextView in a's layout, or this throws.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeSignsInAfterEveryStartAndByItsButton() {
		ActivityController<HomeScreen> c = Robolectric.buildActivity(HomeScreen.class).setup();
		HomeScreen home = c.get();
		// Sign-in completes asynchronously, so the test idles before it reads signedIn.
		AppRunner.idle(100);
		assertTrue(home.signedIn);
		assertEquals(View.VISIBLE, home.findViewById(R.id.signedInLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.signInLayout).getVisibility());
		// A client built with no name shows the player as "Player", the same name that appears in
		// the leaderboard rows below.
		assertEquals("Player", text(home, R.id.myName));

		// Stopping drops the sign-in, and restarting then resuming signs in again; this covers the
		// "after every start" half of the test.
		c.pause().stop();
		assertTrue(!home.signedIn);
		c.restart().resume();
		AppRunner.idle(100);
		assertTrue(home.signedIn);
		assertEquals(View.VISIBLE, home.findViewById(R.id.signedInLayout).getVisibility());

		// With the activity stopped and signed out, the sign-in button click alone brings signedIn
		// back to true.
		c.pause().stop();
		home.findViewById(R.id.sign_in_button).performClick();
		AppRunner.idle(100);
		assertTrue(home.signedIn);
	}

	@Test
	public void homeLeaderboardButtonSubmitsTheStoredScoreAndOpensTheBoard() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		AppRunner.idle(100);
		// The stored "SCORE" record is what the leaderboard button submits, so the value read back
		// below must be 1234.
		home.refrenceWrapper.storage.addRecordStore("SCORE", 1234);
		home.findViewById(R.id.seeLeaderboard).performClick();

		String[] mine = new String[1];
		// Loads this player's own entry through a fresh client. The callback only runs once the
		// test idles, so mine[0] is read after idle(10). A one-element array is used because the
		// lambda cannot assign a local.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(new GoogleApiClient(), board, 0, 0)
				.setResultCallback(r -> mine[0] = r.getScore().getDisplayScore());
		AppRunner.idle(10);
		assertEquals("1234", mine[0]);
		// The same click also starts the leaderboard viewer, whose action and id extra are checked
		// against this board.
		Intent shown = shadowOf(home).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", shown.getAction());
		assertEquals(board, shown.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
	}

	/** The launcher's game, its new-game popup and the popup's leaderboard button. */
	private LB_Activity leaderboardFromLauncher(int score) {
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		GameScreen game = AppRunner.startNext(GameScreen.class);
		// Waits for gameStarted so the board is up before the refresh button is clicked.
		AppRunner.waitUntil(() -> game.gameStarted);
		// The score is stored before refresh opens the new-game popup, so the popup's leaderboard
		// button submits this value.
		RefrenceWrapper.getRefrenceWrapper(game).storage.addRecordStore("SCORE", score);
		game.findViewById(R.id.refresh).performClick();
		game.findViewById(R.id.lLayshowLB).performClick();
		LB_Activity lb = AppRunner.startNext(LB_Activity.class);
		AppRunner.idle(100);
		return lb;
	}

	@Test
	public void leaderboardScreenShowsTheTopScoreAndMyRankBetweenMyNeighbours() {
		// Three other players, each with their own client, are placed so that my 5000000 ranks
		// third: 9000000, then 7000000, then mine, then 3000000.
		Games.Leaderboards.submitScore(new GoogleApiClient("lbTop", "Top"), board, 9000000);
		Games.Leaderboards.submitScore(new GoogleApiClient("lbAbove", "Above"), board, 7000000);
		Games.Leaderboards.submitScore(new GoogleApiClient("lbBelow", "Below"), board, 3000000);
		LB_Activity lb = leaderboardFromLauncher(5000000);

		assertEquals("Top 9000000", text(lb, R.id.tvDialogTopLBName) + " " + text(lb, R.id.tvDialogTopLBScore));
		assertEquals("5000000", text(lb, R.id.tvUserScore));
		assertEquals("3 Player 5000000", text(lb, R.id.tvDialogCrntLBRank) + " " + text(lb, R.id.tvDialogCrntLBName)
				+ " " + text(lb, R.id.tvDialogCrntLBScore));
		// The neighbour rows hold rank 2, just above me, and rank 4, just below me.
		assertEquals(View.VISIBLE, lb.findViewById(R.id.lLayRank2).getVisibility());
		assertEquals("2 Above 7000000", text(lb, R.id.tvLB_NRank) + " " + text(lb, R.id.tvLB_NName) + " " + text(lb, R.id.tvLB_NScore));
		assertEquals("4 Below 3000000", text(lb, R.id.tvLB_PRank) + " " + text(lb, R.id.tvLB_PName) + " " + text(lb, R.id.tvLB_PScore));
	}

	@Test
	public void leaderboardScreenOfABuildThatSubmitsNoScoreShowsTheTopScoreAndLeavesMyRowEmpty() throws Exception {
		// an Amazon build signs in to Google here but submits no score, so I have none on the board
		StoreAndSystemTest.build("amazon");
		Games.Leaderboards.submitScore(new GoogleApiClient("lbTop", "Top"), board, 9000000);
		LB_Activity lb = leaderboardFromLauncher(5000000);

		assertEquals("Top 9000000", text(lb, R.id.tvDialogTopLBName) + " " + text(lb, R.id.tvDialogTopLBScore));
		assertEquals("", text(lb, R.id.tvDialogCrntLBRank) + text(lb, R.id.tvDialogCrntLBName));
	}

	@Test
	public void leaderboardSignInButtonSignsInAgainOnTheLauncherPath() {
		LB_Activity lb = leaderboardFromLauncher(77);
		// the connection drops and the helper reports it: the button shows again
		lb.getApiClient().disconnect();
		// Called directly, as the helper does after a lost connection, so the sign-in button is
		// visible again before it is clicked.
		lb.onSignInFailed();
		lb.btnSignIn.performClick();
		AppRunner.idle(100);
		// GONE after idling means the click signed in again and hid the button.
		assertEquals(View.GONE, lb.btnSignIn.getVisibility());
	}
}
