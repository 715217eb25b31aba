/*
 * Robolectric tests that open the classic game the way the launcher does and then play it. They
 * use clicks, back-key events and synthetic touches on GameScreen.gameLayout, and check labels,
 * grid letters, stored preferences and whether GameScreen.timer is set. A null timer is read as
 * "clock stopped" whenever a popup or dialog is open. Helpers find words in charArray, work out
 * expected scores from a letter table and read grids from the theme's puzzle asset, so each
 * assertion is compared with data computed outside the game. All waiting goes through AppRunner,
 * which advances the main looper in steps.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The classic game as the launcher opens it: play, next puzzle, hints, new game, settings, back,
 * translations, and the drag snapping they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ClassicGameTest {

	private ActivityController<GameScreen> controller;
	private GameScreen game;

	@Before
	public void reset() {
		// Static fields outlive a single test in the same JVM, so an earlier test's wrapper and
		// theme are cleared here rather than reused.
		RefrenceWrapper.refrenceWrapper = null;
		GameScreen.themeName = null;
		// The ticking player comes from a static accessor, so a loop started by an earlier test is
		// stopped before this one starts.
		MyMediaPlayer.getMediaplayerTicking(RuntimeEnvironment.getApplication()).stopMediaPlayer2();
		// the device's decoder; sounds last a minute so the looping ticking does not flood the looper
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopClock() {
		// Only a launched game is paused.
		if (controller != null) {
			controller.pause();
		}
	}

	private void launch() {
		// The launcher is set up only so that it starts GameScreen; its intent is taken so
		// GameScreen receives whatever extras the launcher put in it.
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameScreen.class, next).setup();
		game = controller.get();
		// gameStarted turns true only after the puzzle is ready, which can take several looper
		// steps.
		AppRunner.waitUntil(() -> game.gameStarted);
	}

	private SharedPreferences prefs(String name) {
		// Mode 0 is MODE_PRIVATE, the same preference files the app reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int shown(int id) {
		return game.findViewById(id).getVisibility();
	}

	private void click(int id) {
		game.findViewById(id).performClick();
		// 800 ms of app time lets the click's popups and animations finish before the next
		// assertion.
		AppRunner.idle(800);
	}

	private void back() {
		// Only the key-down event is sent, and that is enough to open the back handling these
		// tests expect.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle(100);
	}

	private void newGame() {
		click(R.id.refresh);
		click(R.id.btn_yes);
		// The inner layout going GONE is the sign used throughout for "the next puzzle is on
		// screen".
		AppRunner.waitUntil(() -> shown(R.id.mainLayoutInner) == View.GONE);
	}

	/** GameScreen goes behind the screen it started. */
	private void leave() {
		// Focus loss, pause and stop come in the order Android uses when another activity covers
		// this one.
		controller.windowFocusChanged(false).pause().stop();
	}

	/** The started screen has closed: GameScreen comes back, in the order Android calls it. */
	private void comeBack(ShadowActivity.IntentForResult started) {
		// restart, then the result, then resume and focus: a result always reaches
		// onActivityResult before onResume, so any code that restarts the clock on resume sees the
		// result first.
		controller.restart();
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		controller.resume().windowFocusChanged(true);
		AppRunner.idle(100);
	}

	private void touch(int action, int r, int c) {
		// The touch lands in the middle of the cell: x = c*cellWidth + cellWidth/2, so with
		// cellWidth 30 column 2 gives x = 75; rows map to y the same way.
		GameScreen.gameLayout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				c * game.cellWidth + game.cellWidth / 2f, r * game.cellHeight + game.cellHeight / 2f, 0));
	}

	/** Drags a finger from cell (p0,p1) to (p2,p3); returns the letters shown while dragging. */
	private String drag(int... p) {
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(MotionEvent.ACTION_MOVE, p[2], p[3]);
		// The letters are read before ACTION_UP so they are the ones shown during the live drag.
		String formed = game.word_form_text.getText().toString();
		touch(MotionEvent.ACTION_UP, p[2], p[3]);
		// After release the game sets stopTouchEvent while it handles the word; when the last word
		// ends the game the flag may stay set, so gameFinish also ends the wait.
		AppRunner.waitUntil(() -> !game.stopTouchEvent || game.gameFinish);
		AppRunner.idle(300);
		return formed;
	}

	/** First and last cell {r1,c1,r2,c2} of word in the grid. */
	private int[] locate(String word) {
		// Tries every start cell and all eight directions, stopping at the first full match.
		char[][] g = game.charArray;
		for (int r = 0; r < g.length; r++) {
			for (int c = 0; c < g[r].length; c++) {
				for (int dr = -1; dr <= 1; dr++) {
					for (int dc = -1; dc <= 1; dc++) {
						int k = 0;
						// The (dr,dc) = (0,0) case is skipped by the first test in the condition;
						// k counts how many letters match in a row, and the bounds checks stop it
						// at the grid edge.
						while ((dr != 0 || dc != 0) && k < word.length() && r + k * dr >= 0 && c + k * dc >= 0
								&& r + k * dr < g.length && c + k * dc < g[r].length
								&& g[r + k * dr][c + k * dc] == word.charAt(k)) {
							k++;
						}
						if (k == word.length()) {
							// The end cell is start + (length-1)*direction; "SOL" found at (2,3)
							// going down-right gives {2,3,4,5}.
							return new int[] { r, c, r + (k - 1) * dr, c + (k - 1) * dc };
						}
					}
				}
			}
		}
		throw new AssertionError(word + " is not in the grid");
	}

	/** Grid letters from (r1,c1) to (r2,c2) along a straight line. */
	private String letters(int r1, int c1, int r2, int c2) {
		String s = "";
		// n is the number of steps along the line: for (4,4) to (1,7), n = 3 and the step is
		// (-1,+1), visiting (4,4),(3,5),(2,6),(1,7).
		int n = Math.max(Math.abs(r2 - r1), Math.abs(c2 - c1));
		for (int k = 0; k <= n; k++) {
			s += game.charArray[r1 + k * Integer.signum(r2 - r1)][c1 + k * Integer.signum(c2 - c1)];
		}
		return s;
	}

	private String grid() {
		String s = "";
		for (char[] row : game.charArray) {
			// Rows are joined top to bottom, matching the 100-character grid line of the puzzle
			// file for a 10x10 game.
			s += new String(row);
		}
		return s;
	}

	/** Grid line of puzzle k in the theme's puzzle file. */
	private String puzzle(int k) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				game.getAssets().open("games_10x10_Dictionary.txt"), "UTF-8"))) {
			for (int i = 0; i < 2 * k; i++) {
				in.readLine();
			}
			return in.readLine();
		}
	}

	/** Waits, as a player does between two finds, until the score label has counted up to score. */
	private void awaitScore(int score) {
		// The label counts up over time, so this polls for up to 600 × 50 ms = 30 s of app time.
		for (int i = 0; i < 600 && !text(R.id.scoreText).equals("Score: " + score); i++) {
			AppRunner.idle(50);
		}
		assertEquals("Score: " + score, text(R.id.scoreText));
	}

	private static int letterValue(char ch) {
		// Letters not in any group are worth 1, so "SOL" scores 1+1+1 = 3 and "MAPA" scores
		// 3+1+3+1 = 8.
		String[] groups = { "DG", "BCMP", "FHVWY", "K", "JX", "QZ" };
		int[] values = { 2, 3, 4, 5, 8, 10 };
		for (int i = 0; i < groups.length; i++) {
			if (groups[i].indexOf(ch) >= 0) {
				return values[i];
			}
		}
		return 1;
	}

	private int lines() {
		int n = 0;
		// Counts only the Lexicon children of the background layout, which are the drawn lines.
		for (int i = 0; i < GameScreen.gameLayout_back.getChildCount(); i++) {
			n += GameScreen.gameLayout_back.getChildAt(i) instanceof Lexicon ? 1 : 0;
		}
		return n;
	}

	@Test
	public void playFindsEveryWordThenTheResultPanelStartsTheNextPuzzle() throws Exception {
		launch();
		// A copy keeps the starting word order for the whole test, whatever the game later does to
		// its own array.
		String[] words = game.tempWordList.clone();
		int n = words.length;
		assertEquals("0/" + n, text(R.id.wordLeftClassic));
		// Waiting until the clock shows two seconds is what makes the finish-time check below (at
		// least 2) hold.
		AppRunner.waitUntil(() -> text(R.id.timerClassic).equals("00:00:02"));

		// reverse matching is off: a word dragged from its end is not found
		int[] p = locate(words[0]);
		// Dragging from end to start must not count while reverse matching is off.
		drag(p[2], p[3], p[0], p[1]);
		assertEquals("0/" + n, text(R.id.wordLeftClassic));
		assertEquals(0, lines());

		int score = 0;
		for (int i = 0; i < n; i++) {
			drag(locate(words[i]));
			for (char ch : words[i].toCharArray()) {
				score += letterValue(ch);
			}
			// The stored SCORE record is checked at once; the label is only awaited from the
			// second word on.
			assertEquals(score, game.refrenceWrapper.storage.getRecordObject("SCORE"));
			if (i > 0) {
				awaitScore(score);
			}
			if (i == n - 1) {
				// The last word ends the puzzle and the result panel takes over, so the per-word
				// checks stop here.
				break;
			}
			assertEquals((i + 1) + "/" + n, text(R.id.wordLeftClassic));
			assertEquals("the line of each found word stays", 2 * (i + 1), lines());
			// Word-list entries use their index in tempWordList as their view id.
			TextView entry = (TextView) game.findViewById(Arrays.asList(game.tempWordList).indexOf(words[i]));
			assertTrue((entry.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		}

		AppRunner.waitUntil(() -> shown(R.id.mainLayoutFinish) == View.VISIBLE);
		Matcher time = Pattern.compile("Su Tiempo : (\\d+) seconds").matcher(text(R.id.congrats3));
		assertTrue(text(R.id.congrats3), time.matches());
		assertTrue(Integer.parseInt(time.group(1)) >= 2);
		// Each test starts with empty preferences, so the first finish is also the best time.
		assertEquals("Mejor Tiempo : " + time.group(1) + " seconds", text(R.id.congrats2));

		click(R.id.newGameButtonLayoutGlow);
		AppRunner.waitUntil(() -> shown(R.id.mainLayoutInner) == View.GONE);
		assertEquals(View.GONE, shown(R.id.mainLayoutFinish));
		// The first game used puzzle 0, so the game started from the result panel must show puzzle
		// 1.
		assertEquals(puzzle(1), grid());
		assertEquals("0/" + game.totalNoOfWords, text(R.id.wordLeftClassic));
		assertNotNull(game.timer);
	}

	@Test
	public void eachGameTakesTheNextPuzzleOfThePlayedTheme() throws Exception {
		// the counter of the theme played, in the slot of the grid size in use (4)
		SharedPreferences settings = prefs(RuntimeEnvironment.getApplication().getPackageName());
		// The counter is a comma list with one slot per grid size; slot 4 set to 5 makes launch
		// show puzzle 5 and the new game puzzle 6, after which the slot holds 7, the next puzzle
		// to play.
		settings.edit().putString("COUNTER_Dictionary", "0,0,0,0,5,0,0,0,0,0,0").commit();
		launch();
		assertEquals(puzzle(5), grid());
		newGame();
		assertEquals(puzzle(6), grid());
		assertEquals("0,0,0,0,7,0,0,0,0,0,0", settings.getString("COUNTER_Dictionary", null));
	}

	@Test
	public void hintMarksTheFirstWordUsesAHintAndAtZeroOffersTheProStore() {
		// Exactly one hint is stored, so the second tap finds none left.
		prefs("Hint_Value").edit().putInt("hint", 1).commit();
		launch();
		assertEquals(" 1", text(R.id.hintText));
		click(R.id.hintAvailable);
		int blue = 0;
		for (int i = 0; i < 100; i++) {
			// Cells are tagged "row_col"; i = 37 gives tag "3_7".
			TextView cell = (TextView) GameScreen.gameLayout.findViewWithTag(i / 10 + "_" + i % 10);
			blue += cell.getCurrentTextColor() == Color.BLUE ? 1 : 0;
		}
		int[] p = locate(game.wordList.get(0));
		assertEquals(game.wordList.get(0).length(), blue);
		// The word's last cell is checked too, so the blue cells are the whole word and not some
		// other run of the same length.
		assertEquals(Color.BLUE, ((TextView) GameScreen.gameLayout.findViewWithTag(p[2] + "_" + p[3])).getCurrentTextColor());
		assertEquals(" 0", text(R.id.hintText));
		assertEquals(0, prefs("Hint_Value").getInt("hint", -1));

		click(R.id.hintAvailable);
		AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(pro.isShowing());
		// With no hints left the Pro dialog appears and the clock is stopped while it is open.
		assertNull(game.timer);
		pro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle(100);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void newGamePopupBuildsOrResumesOpensTheLeaderboardAndAsksForAReview() {
		launch();
		String first = grid();
		click(R.id.refresh);
		assertEquals(View.VISIBLE, shown(R.id.restart_popup));
		assertNull(game.timer);
		click(R.id.btn_no);
		assertEquals(View.GONE, shown(R.id.restart_popup));
		assertNotNull(game.timer);

		click(R.id.refresh);
		click(R.id.lLayshowLB);
		ShadowActivity.IntentForResult board = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(LB_Activity.class.getName(), board.intent.getComponent().getClassName());
		// The leaderboard is started for a result with request code 55.
		assertEquals(55, board.requestCode);
		leave();
		comeBack(board);
		assertNotNull("the clock resumes after the leaderboard", game.timer);

		// until REVIEW is stored, a new game asks for a review
		newGame();
		// A confirmed new game must load a different grid.
		assertNotEquals(first, grid());
		assertEquals(View.VISIBLE, shown(R.id.reviewLayout));
		assertNull(game.timer);
		click(R.id.laterButtonLayoutGlow);
		assertEquals(View.GONE, shown(R.id.reviewLayout));
		assertNotNull(game.timer);

		newGame();
		click(R.id.reviewNowLayoutGlow);
		// Choosing "review now" opens the store, and from then on a new game does not ask again.
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
		assertNotNull(game.timer);
		newGame();
		assertEquals(View.GONE, shown(R.id.reviewLayout));
		assertNotNull(game.timer);
	}

	@Test
	public void settingsAreKeptAndAppliedOnReturn() {
		launch();
		// The same static ticking player the game uses, so its playing state can be checked after
		// the settings change.
		MyMediaPlayer ticking = MyMediaPlayer.getMediaplayerTicking(game);
		assertTrue(ticking.isPlaying2());
		click(R.id.Setting);
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		leave();

		// SettingScreen is built from the intent GameScreen sent, while GameScreen is stopped, as
		// it would be on a device.
		SettingScreen screen = Robolectric.buildActivity(SettingScreen.class, started.intent).setup().get();
		ExpandableListView options = (ExpandableListView) screen.findViewById(R.id.expandableListView1);
		// grayscale on, reverse matching on, lower case: the second row of each group
		for (int g = 0; g < 3; g++) {
			options.expandGroup(g);
			AppRunner.idle(100);
			// Option rows are tagged "group,row", so "g,1" is the second row of group g.
			options.findViewWithTag(g + ",1").performClick();
			options.collapseGroup(g);
		}
		// a tap on the sound switch turns it off
		View knob = ((ViewGroup) screen.findViewById(R.id.soundOffLayout)).getChildAt(1);
		// A down and up inside the knob is read as a tap.
		knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back closes the settings screen before GameScreen gets its result and resumes.
		assertTrue(screen.isFinishing());
		comeBack(started);

		SharedPreferences kept = prefs(game.getPackageName());
		assertEquals("1", kept.getString("GRAYSCALE", null));
		assertEquals("1", kept.getString("REVERSE_MATCH", null));
		assertEquals("1", kept.getString("CASE", null));
		assertEquals(0, prefs("Sounds").getInt("ON_OFF", 1));

		TextView cell = (TextView) GameScreen.gameLayout.findViewWithTag("3_4");
		// Cell tag "3_4" is row 3, column 4, now shown in lower case.
		assertEquals(String.valueOf(game.charArray[3][4]).toLowerCase(), cell.getText().toString());
		assertEquals(game.tempWordList[0].toLowerCase(), text(0));
		// With grayscale on, the colour array holds one grey.
		assertArrayEquals(new int[] { Color.parseColor("#a0a0a0") }, game.color);

		int[] p = locate(game.wordList.get(0));
		// The same reversed drag that failed in the play test now counts, because REVERSE_MATCH is
		// "1".
		drag(p[2], p[3], p[0], p[1]);
		assertEquals("a word dragged from its end is found", "1/" + game.totalNoOfWords, text(R.id.wordLeftClassic));
		assertNotNull(game.timer);
		assertFalse("no ticking with sound off", ticking.isPlaying2());
	}

	@Test
	public void backOpensTheExitPanelNoResumesYesLeaves() {
		launch();
		back();
		assertEquals(View.VISIBLE, shown(R.id.exitGameLayout));
		// The exit panel stops the clock; No restarts it and Yes finishes the activity.
		assertNull(game.timer);
		click(R.id.exitNoButtonLayoutGlow);
		assertEquals(View.GONE, shown(R.id.exitGameLayout));
		assertNotNull(game.timer);
		back();
		click(R.id.exitYesButtonLayoutGlow);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aFoundWordShowsAndSpeaksItsEnglishTranslation() {
		launch();
		String[] words = game.tempWordList.clone();
		String[] english = game.wordListEng.toArray(new String[0]);
		// Words 2 and 0 are found out of list order, so each translation is shown to follow its
		// own word and not the find order.
		for (int i : new int[] { 2, 0 }) {
			drag(locate(words[i]));
			assertEquals(english[i], ShadowToast.getTextOfLatestToast());
			// The English word is both shown as a toast and spoken through the game's
			// text-to-speech object.
			assertEquals(english[i], shadowOf(game.tts).getLastSpokenText());
		}
	}

	@Test
	public void aDragSnapsToTheNearestOfTheEightDirections() {
		launch();
		// finger cell and the end cell it selects, from the start cell (4,4)
		int[][] moves = { { 4, 7, 4, 7 }, { 1, 6, 1, 7 }, { 1, 4, 1, 4 }, { 1, 2, 1, 1 },
				{ 4, 1, 4, 1 }, { 7, 2, 7, 1 }, { 7, 4, 7, 4 }, { 7, 6, 7, 7 } };
		for (int[] m : moves) {
			// The row or column distance gives the length and the nearest of eight directions
			// gives the line; finger (1,6) is 3 rows up and 2 columns right, closer to up-right
			// than to straight up, so the end is (1,7).
			assertEquals(letters(4, 4, m[2], m[3]), drag(4, 4, m[0], m[1]));
		}

		// a drag started while the released one shrinks away keeps its own line
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_UP, 0, 0);
		touch(MotionEvent.ACTION_DOWN, 4, 4);
		// The line count is read 300 ms after the second press, once the released line has had
		// time to shrink.
		AppRunner.idle(300);
		assertEquals(2, lines());
	}
}
