/*
 * Robolectric tests of GameScreen's timed mode, opened through the Dictionary row's time button on
 * HomeScreen, with the countdown running in real time. start must run first, because every other
 * helper reads the game field it sets. pause stops the clock by faking a focus loss and reads min
 * and sec. touch and findAllWords play the puzzle by dispatching drags to the static gameLayout,
 * and runFor polls a condition while the app runs. The tests cover the starting budget and minute
 * rollover, the win panel and best time, the lose popup and its Yes and No buttons, and the
 * back-button exit dialog.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.structure.ScoreHandler;
import com.dorderel.wordsearchspanish.R;

import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Time challenge, started as the home screen's "time" button starts it. The clock runs in real time. */
@RunWith(RobolectricTestRunner.class)
public class TimeChallengeTest {

	/**
	 * Set by start; null before it, so stopClock skips a test that never reached a game.
	 */
	private GameScreen game;

	@Before
	public void reset() {
		// Games of earlier tests are never paused, so their clocks still tick (and read the static
		// GAME_TYPE): stop the last one as losing focus does.
		stopClock(GameScreen.gameLayout == null ? null : (GameScreen) GameScreen.gameLayout.getContext());
		// These statics may have been changed by earlier tests; forcing Dictionary makes budgets
		// and word lists come from the same theme every time.
		HomeScreen.isExit = false;
		GameScreen.themeName = "Dictionary";
		GameScreen.themeNameEng = "Dictionary_ENG";
		// The host plays every sound file as a short clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopGame() {
		// Stops this test's clock so that it does not keep ticking and reading the static
		// GAME_TYPE while later tests run.
		stopClock(game);
	}

	private static void stopClock(GameScreen screen) {
		if (screen != null) {
			screen.onWindowFocusChanged(false);
		}
	}

	/** Opens the Dictionary row's time button on the home screen and waits for the drawn puzzle. */
	private void start() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Gives the home screen's theme list time to fill before it is searched.
		AppRunner.idle(1000);
		ViewGroup list = home.findViewById(R.id.mainLayout);
		View row = null;
		// Stops at the first row whose themeName text equals the dict string; rows without a
		// themeName view give null and are passed over. If no row matches, row stays null and the
		// click below throws, failing the test.
		for (int i = 0; i < list.getChildCount() && row == null; i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.themeName);
			row = name != null && name.getText().toString().equals(home.getString(R.string.dict)) ? list.getChildAt(i) : null;
		}
		row.findViewById(R.id.time).performClick();
		// The game is started asynchronously after the click, so this waits until an intent is
		// queued; peek leaves it queued for startNext.
		AppRunner.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		game = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> game.gameStarted && !shown(R.id.mainLayoutInner));
	}

	private boolean shown(int id) {
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private String clock() {
		return ((TextView) game.findViewById(R.id.timerClassic)).getText().toString();
	}

	/** Lets the app run for up to ms of real time, or until the condition holds. */
	private static boolean runFor(long ms, BooleanSupplier until) {
		// Polls in 20 ms idle steps until the condition holds or the deadline passes. The final
		// check counts a condition met on the last step, and passing () -> false simply lets the
		// app run for ms.
		long end = System.currentTimeMillis() + ms;
		while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
			AppRunner.idle(20);
		}
		return until.getAsBoolean();
	}

	private static int budget(int words) {
		// Allows 21 seconds for each full group of three words and 8 seconds for each leftover
		// word; for example, 10 words give 3*21 + 1*8 = 71 seconds.
		return (words / 3) * 21 + (words % 3) * 8;
	}

	private static String time(int s) {
		// Formats seconds as hh:mm:ss, in the form the clock shows them; for example, 71 becomes
		// "00:01:11" and 3725 becomes "01:02:05".
		return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	private void pressBack() {
		// Only a key-down event is sent, then the looper runs briefly so the handler can react.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle(20);
	}

	/** Pauses the clock as a focus loss does; returns the seconds left, which the clock shows. */
	private int pause() {
		game.onWindowFocusChanged(false);
		AppRunner.idle(20);
		// The remaining time kept in the min and sec fields, converted to seconds.
		int left = game.min * 60 + game.sec;
		assertEquals(time(left), clock());
		return left;
	}

	/** The clock of a new puzzle starts at its budget (a tick may pass before the test looks). */
	private int assertStartsAtBudget() {
		int left = pause(), budget = budget(game.totalNoOfWords);
		// Accepts values from budget - 2 up to budget; for example, a budget of 71 accepts 69, 70
		// or 71.
		assertTrue(left + " of " + budget, left <= budget && left > budget - 3);
		return left;
	}

	private void click(int id) {
		game.findViewById(id).performClick();
		AppRunner.idle(100);
	}

	private void touch(int action, int r, int c) {
		long t = SystemClock.uptimeMillis();
		// Aims at the centre of the cell, with x taken from the column and y from the row; for
		// example, column 2 with a cellWidth of 30 gives x = 75.
		GameScreen.gameLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
				c * game.cellWidth + game.cellWidth / 2, r * game.cellHeight + game.cellHeight / 2, 0));
	}

	/** Drags over each word from its first to its last letter, as a finger does. */
	private void findAllWords() {
		char[][] g = game.charArray;
		// Iterates over a copy, so the loop is not disturbed if the game changes its own list as
		// words are found.
		for (String word : new Vector<>(game.wordList)) {
			int n = word.length() - 1;
			search:
			for (int r = 0; r < g.length; r++) {
				for (int c = 0; c < g[r].length; c++) {
					for (int d = 0; d < 9; d++) {
						// d runs from 0 to 8, mapping to row and column steps from -1 to 1. d = 4
						// gives (0, 0), which the while condition rejects, so k stays at 0.
						int dr = d / 3 - 1, dc = d % 3 - 1, k = 0;
						// k counts letters matching the word along the direction while the
						// position stays inside the grid; k > n means all n + 1 letters matched.
						while ((dr != 0 || dc != 0) && k <= n && r + k * dr >= 0 && r + k * dr < g.length
								&& c + k * dc >= 0 && c + k * dc < g[r].length && g[r + k * dr][c + k * dc] == word.charAt(k)) {
							k++;
						}
						if (k > n) {
							// The drag goes down on the first letter, then moves to and lifts on
							// the last letter.
							touch(MotionEvent.ACTION_DOWN, r, c);
							touch(MotionEvent.ACTION_MOVE, r + n * dr, c + n * dc);
							touch(MotionEvent.ACTION_UP, r + n * dr, c + n * dc);
							break search;
						}
					}
				}
			}
			// Before the next word is dragged, waits until the game accepts touches again, or
			// until it has finished after the last word.
			AppRunner.waitUntil(() -> !game.stopTouchEvent || game.gameFinish);
		}
	}

	@Test
	public void clockCountsDownFromTheWordBudgetWithoutSkippingWholeMinutesAndHintsAreHidden() {
		start();
		int left = assertStartsAtBudget();
		assertFalse(shown(R.id.hintAvailable));
		// Each resume followed by an immediate pause must leave the same number of seconds.
		for (int i = 0; i < 3; i++) {
			game.onWindowFocusChanged(true);
			AppRunner.idle(20);
			assertEquals("a restart costs no time", left, pause());
		}

		// At 1:01, the next tick must show 00:01:00 and the one after it 00:00:59, so the minute
		// rollover neither skips nor repeats a minute.
		game.min = 1;
		game.sec = 1;
		game.onWindowFocusChanged(true);
		assertTrue(runFor(2000, () -> !clock().equals(time(left))));
		assertEquals("00:01:00", clock());
		assertTrue(runFor(2000, () -> clock().equals("00:00:59")));
	}

	@Test
	public void findingEveryWordInTimeShowsTheWinPanelAndKeepsTheTimeUsedAsBestTime() {
		start();
		int budget = budget(game.totalNoOfWords);
		findAllWords();
		AppRunner.waitUntil(() -> shown(R.id.mainLayoutFinish));

		assertEquals(game.getString(R.string.winmsg), ((TextView) game.findViewById(R.id.congrats2)).getText().toString());
		// The time used is the budget minus the time left; it must fall within [0, budget) and be
		// stored as the best time.
		int used = budget - (game.min * 60 + game.sec);
		assertTrue(used >= 0 && used < budget);
		assertEquals(used, ScoreHandler.getBestTime(game, true));
	}

	@Test
	public void atZeroTheLosePopupStaysOverAStoppedClockThenYesStartsANewPuzzleAndNoLeaves() {
		start();
		// Kept so the test can prove that Yes produces a different puzzle.
		String[] firstWords = game.tempWordList;
		game.sec = 1;
		game.min = 0;
		assertTrue(runFor(3000, () -> shown(R.id.exit_mainLayout)));
		assertEquals(game.getString(R.string.loseheading), ((TextView) game.findViewById(R.id.exitTextView)).getText().toString());
		assertEquals(game.getString(R.string.losemsg), ((TextView) game.findViewById(R.id.wantToExit_TextView)).getText().toString());
		// Regaining focus after a loss must not restart the clock; after 1.5 s it still reads
		// zero.
		game.onWindowFocusChanged(true);
		runFor(1500, () -> false);
		assertEquals("00:00:00", clock());

		click(R.id.exit_yesButton);
		AppRunner.waitUntil(() -> !shown(R.id.mainLayoutInner));
		assertFalse(shown(R.id.exit_mainLayout));
		assertFalse(Arrays.equals(firstWords, game.tempWordList));
		assertStartsAtBudget();

		// assertStartsAtBudget left the clock paused, so it is resumed before one second is set
		// again.
		game.onWindowFocusChanged(true);
		game.min = 0;
		game.sec = 1;
		assertTrue(runFor(3000, () -> shown(R.id.exit_mainLayout)));
		click(R.id.exit_noButton);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksToExitWhileTheClockStopsThenNoResumesAndYesLeaves() {
		start();
		pressBack();
		assertTrue(shown(R.id.exit_mainLayout));
		assertEquals(game.getString(R.string.dailyExit), ((TextView) game.findViewById(R.id.wantToExit_TextView)).getText().toString());
		String stopped = clock();
		// Even with focus, the clock must stay frozen while the exit dialog is shown.
		game.onWindowFocusChanged(true);
		runFor(1500, () -> false);
		assertEquals(stopped, clock());

		click(R.id.exit_noButton);
		assertFalse(shown(R.id.exit_mainLayout));
		// After No, the clock must move again within two seconds.
		assertTrue(runFor(2000, () -> !clock().equals(stopped)));

		pressBack();
		click(R.id.exit_yesButton);
		assertTrue(game.isFinishing());
	}
}
