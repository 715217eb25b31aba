/*
 * Tests of the daily puzzles. A WordSearchServer is started on a port found free when the class
 * loads, and the app is given its URL through the wordsearch.server system property. Most tests
 * start HomeScreen, wait until the server's packs have replaced the offline ones, then go from
 * DailyHomeScreen's rows into GameScreen and ScoreScreen. Static state (the wrapper, the theme,
 * the ad counter) is reset before each test, because it lives across tests. Pack data is read back
 * through the DailypackHandler on the shared RefrenceWrapper, so checks see what the app stored
 * and not only what the screens show.
 */
package com.selvavex.trap;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dailypack.handler.Dailypack;
import com.dailypack.handler.DailypackHandler;
import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.PlayerOfTheDayActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;

import server.WordSearchServer;

/** The daily puzzles, from HomeScreen's daily button, with the stand-in server on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {

	static WordSearchServer server;
	static String url;

	/**
	 * Port 0 lets the OS pick a free port; the socket is closed at once so the port is free again.
	 * The offline test relies on nothing listening there.
	 */
	static String freeUrl() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://127.0.0.1:" + s.getLocalPort();
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		url = freeUrl();
		server = WordSearchServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// Cleared so later test classes do not point at the stopped server.
		System.clearProperty("wordsearch.server");
	}

	@Before
	public void freshApp() {
		// Set again before every test because the offline test replaces it with a dead address.
		System.setProperty("wordsearch.server", url);
		RefrenceWrapper.refrenceWrapper = null;
		GameScreen.themeName = null;
		// The start-up test expects the counter to drop to 4, so it begins at a known 5.
		MyConfig.AdsCount = 5;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	static DailypackHandler packs() {
		return RefrenceWrapper.refrenceWrapper.getDailypackHandler();
	}

	static Dailypack pack(int i) {
		// Pack i is the entry stored under the i-th id in the handler's id vector.
		return (Dailypack) packs().getDailyPackData(null).get(packs().getIdVector(null).get(i));
	}

	static char[][] rows(String grid) {
		char[][] rows = new char[10][];
		for (int r = 0; r < 10; r++) {
			// The grid string is row-major, 10 characters per row: row 2 is characters 20 to 29.
			rows[r] = grid.substring(r * 10, r * 10 + 10).toCharArray();
		}
		return rows;
	}

	/** Starts the app's home screen and waits until the server's packs replaced the offline ones. */
	static HomeScreen home() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Offline packs have names containing "WS", such as "WS103", so a name without it means
		// server data has arrived.
		AppRunner.waitUntil(() -> !pack(0).getDailyPackName().contains("WS"));
		return home;
	}

	static DailyHomeScreen daily(HomeScreen home) {
		home.findViewById(R.id.dailyLayout).performClick();
		return AppRunner.startNext(DailyHomeScreen.class);
	}

	static View row(DailyHomeScreen daily, int i) {
		return ((ViewGroup) daily.findViewById(R.id.mainDailyLayout)).getChildAt(i);
	}

	/** The row's play (1) or score (2) button. */
	static TextView button(View row, int n) {
		// Child 1 of a row is the button group; n picks a button inside it.
		return (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(n);
	}

	static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		// Trimmed so spaces around a label's text do not affect comparisons.
		return ((TextView) v).getText().toString().trim();
	}

	static GameScreen play(DailyHomeScreen daily, int i) {
		button(row(daily, i), 1).performClick();
		GameScreen game = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> game.gameStarted);
		return game;
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startingTheAppFetchesPacksWordCountAndPlayerOfTheDay() {
		HomeScreen home = home();
		// Both start-up calls have finished once the ad counter is 4 and a player of the day is
		// stored.
		AppRunner.waitUntil(() -> MyConfig.AdsCount == 4 && POTDHandler.getPOTDFromPref(home).getPlayerName() != null);
		// The newest pack's id is today's date written as yyyyMMdd.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), packs().getIdVector(home).get(0) + "");
		assertEquals("Lucia", POTDHandler.getPOTDFromPref(home).getPlayerName());
	}

	@Test
	public void serverMakesPacksForTheGridSentSkipsHeldOnesAndCountsPlays() {
		HomeScreen home = home();
		for (int i = 0; i < 7; i++) {
			// Each server pack is a 10x10 grid whose words all fit it, with at most 9 letters
			// each.
			assertEquals(100, pack(i).getGameString().length());
			assertFalse(pack(i).getWordVector().isEmpty());
			for (Object word : pack(i).getWordVector()) {
				assertTrue(word + "", LauncherTest.inGrid(rows(pack(i).getGameString()), (String) word) && ((String) word).length() <= 9);
			}
		}
		// The count the server should report after one more play of pack 0.
		String plays = Integer.parseInt(pack(0).getPeoplePlayed()) + 1 + "";
		play(daily(home), 0);
		AppRunner.waitUntil(() -> pack(0).getPeoplePlayed().equals(plays));

		// The next start sends the held ids: no pack comes twice, results stay, the counts refresh.
		Vector ids = packs().getIdVector(home);
		Hashtable<Integer, Integer> stale = new Hashtable<>();
		stale.put((Integer) ids.get(0), 0);
		// A local count of 0 is set on purpose, so the next start must replace it with the
		// server's count.
		packs().setPeoplePlayed(stale);
		// Clearing the wrapper makes the next HomeScreen build a new one from storage, like a
		// fresh app start.
		RefrenceWrapper.refrenceWrapper = null;
		Robolectric.buildActivity(HomeScreen.class).setup();
		AppRunner.waitUntil(() -> pack(0).getPeoplePlayed().equals(plays));
		// The same ids come back in the same order, so no pack was added twice, and pack 0 keeps
		// status 1 (played).
		assertEquals(ids, packs().getIdVector(home));
		assertEquals(1, pack(0).getPackStatus());
	}

	@Test
	public void withoutServerTheOfflinePacksAreListedByDateAndPlayedFromTheThemeFiles() throws Exception {
		// Nothing listens at this new free port, so the fetch fails and the offline packs stay.
		System.setProperty("wordsearch.server", freeUrl());
		DailyHomeScreen daily = daily(Robolectric.buildActivity(HomeScreen.class).setup().get());
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < 7; i++, day.add(Calendar.DATE, -1)) {
			// Rows run from today back one day per row, with the date printed in English.
			assertEquals(new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(day.getTime()), text(row(daily, i), R.id.dateTextView));
		}
		View row = row(daily, 0);
		assertEquals("+1 " + daily.getString(R.string.people_played), text(row, R.id.peoplePlayed));
		assertEquals(daily.getString(R.string.play), button(row, 1).getText());
		assertEquals(daily.getString(R.string.total_score) + " - 0", text(row, R.id.totalscore));
		assertEquals(daily.getString(R.string.total_time) + " - 00:00:00", text(row, R.id.totaltime));

		GameScreen game = play(daily, 0);
		// An offline pack is played from the theme files, so only the word's presence in the grid
		// is checked.
		assertTrue(LauncherTest.inGrid(game.charArray, game.tempWordList[0]));
		button(row, 2).performClick();
		assertEquals(text(row, R.id.dateTextView), text(AppRunner.startNext(ScoreScreen.class), R.id.dateTextView));

		// The classic game goes on with the puzzle the daily game borrowed.
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		GameScreen classic = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> classic.gameStarted);
		// Equal grids mean the daily game did not use up the classic game's next puzzle.
		assertArrayEquals(game.charArray, classic.charArray);
	}

	@Test
	public void playingAPackScoresEachWordAndShowsTheScoreScreen() {
		HomeScreen home = home();
		GameScreen game = play(daily(home), 0);
		assertArrayEquals(rows(pack(0).getGameString()), game.charArray);
		for (String word : game.tempWordList.clone()) {
			// checkForCompletion marks a word found without a drag and returns true for a word in
			// the list.
			assertTrue(game.checkForCompletion(word));
		}
		// The game finishes itself after the last word and then starts the score screen.
		AppRunner.waitUntil(game::isFinishing);
		ViewGroup list = AppRunner.startNext(ScoreScreen.class).findViewById(R.id.mainDailyScoreLayout);
		int total = 0;
		for (int i = 0; i < pack(0).getWordVector().size(); i++) {
			String word = text(list.getChildAt(i), R.id.word);
			int points = Integer.parseInt(text(list.getChildAt(i), R.id.score));
			assertTrue(pack(0).getWordVector().contains(word));
			// Each word's points are its length times the time bonus for the seconds shown ("12
			// Sec" gives 12); a 4-letter word with a bonus of 10 would score 40.
			assertEquals(word.length() * game.getTimeBonus(Integer.parseInt(text(list.getChildAt(i), R.id.time).replace(" Sec", ""))), points);
			total += points;
		}
		View row = row(daily(home), 0);
		// Reopening the list shows Replay and the stored totals.
		assertEquals(home.getString(R.string.replay), button(row, 1).getText().toString().trim());
		assertEquals(home.getString(R.string.total_score) + " - " + total, text(row, R.id.totalscore));
		assertEquals(home.getString(R.string.total_time) + " - " + pack(0).getTotalTime(), text(row, R.id.totaltime));
	}

	@Test
	public void backInADailyGameAsksBeforeLeavingAndKeepsTheWordsFound() {
		GameScreen game = play(daily(home()), 1);
		game.checkForCompletion(game.tempWordList[0]);
		back(game);
		assertEquals(View.VISIBLE, game.dailyExitPopUpLayout.getVisibility());
		game.findViewById(R.id.exit_noButton).performClick();
		assertNotEquals(View.VISIBLE, game.dailyExitPopUpLayout.getVisibility());
		assertFalse(game.isFinishing());

		back(game);
		game.findViewById(R.id.exit_yesButton).performClick();
		assertTrue(game.isFinishing());
		// The word found before leaving is kept for that pack's date.
		assertEquals(1, packs().get_wordformed(game, DailyHomeScreen.date));
	}

	@Test
	public void aPlayedPackIsReplayedWithoutScoreAndItsScoreScreenOpens() {
		HomeScreen home = home();
		play(daily(home), 2);
		DailyHomeScreen daily = daily(home);
		button(row(daily, 2), 1).performClick();
		// A played pack asks for confirmation before it is replayed.
		assertEquals(View.VISIBLE, daily.findViewById(R.id.exit_mainLayout).getVisibility());
		daily.findViewById(R.id.exit_yesButton).performClick();
		GameScreen game = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> game.gameStarted);
		assertArrayEquals(rows(pack(2).getGameString()), game.charArray);
		assertTrue(game.checkForCompletion(game.tempWordList[0]));
		// A replay records no played words, so the stored score is left unchanged.
		assertTrue(game.played_word.isEmpty());

		button(row(daily, 2), 2).performClick();
		ScoreScreen score = AppRunner.startNext(ScoreScreen.class);
		assertEquals(text(row(daily, 2), R.id.dateTextView), text(score, R.id.dateTextView));
		// The score screen lists the pack's words in order, starting with the first.
		assertEquals(pack(2).getWordVector().get(0), text(((ViewGroup) score.findViewById(R.id.mainDailyScoreLayout)).getChildAt(0), R.id.word));
	}

	@Test
	public void playerOfTheDayActivityShowsThePlayerTheCallStored() {
		HomeScreen home = home();
		AppRunner.waitUntil(() -> POTDHandler.getPOTDFromPref(home).getPlayerName() != null);
		PlayerOfTheDayActivity potd = Robolectric.buildActivity(PlayerOfTheDayActivity.class,
				new Intent(home, PlayerOfTheDayActivity.class)).setup().get();
		assertEquals("Lucia", text(potd, R.id.potd_name));
		// The score is shown through the potdscore format string with "50" filled in.
		assertEquals(potd.getString(R.string.potdscore, "50"), text(potd, R.id.potd_score));
		assertEquals(POTDHandler.getPOTDFromPref(home).getDate(), text(potd, R.id.potd_date));
	}

	@Test
	public void playerOfTheDayActivityShowsThePictureOnceItHasLoaded() throws Exception {
		HomeScreen home = home();
		AppRunner.waitUntil(() -> POTDHandler.getPOTDFromPref(home).getPlayerName() != null);
		// the server's player of the day has a picture, not yet in the image cache
		File pic = File.createTempFile("potd", ".png");
		// A 24x24 PNG on disk; its file URI is given as the picture address.
		ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", pic);
		// The network callback is given a result directly, as if the player-of-the-day call had
		// returned it.
		RefrenceWrapper.refrenceWrapper.getNetworkCallback().onResult(home, MyConfig.CALLNAME_GETPLAYEROFTHEDAY,
				new Vector<>(Arrays.asList("1-May-2025", "0", "Ana", pic.toURI().toString(), "90", "00:04:00", "1")));
		PlayerOfTheDayActivity potd = Robolectric.buildActivity(PlayerOfTheDayActivity.class,
				new Intent(home, PlayerOfTheDayActivity.class)).setup().get();
		ImageView picture = (ImageView) potd.findViewById(R.id.prfilepic);
		// A 24-pixel-wide bitmap shows the loaded picture has replaced whatever was shown before
		// it.
		AppRunner.waitUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 24);
	}

	@Test
	public void handlerKeepsIndexStatusAndResultsPerPack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A wrapper built on a plain activity makes no server calls, so the packs are the offline
		// ones.
		RefrenceWrapper.refrenceWrapper = new RefrenceWrapper(activity);
		assertEquals("WS103", pack(2).getDailyPackName());
		// Offline packs carry no grid of their own.
		assertEquals("", pack(2).getGameString());
		packs().setCurrentIndex(2);
		assertSame(pack(2), packs().getCurrentDailypack(activity));
		packs().setCurrentDailypackPLayed(activity);
		Vector<String> played = new Vector<>(Arrays.asList("SOL"));
		Hashtable<String, Integer> score = new Hashtable<>(Map.of("SOL", 120)), time = new Hashtable<>(Map.of("SOL", 5));
		packs().updateDailyPackScoreAndTime(played, score, time, "00:01:05");
		pack(2).getWordVector().add("X");
		// Adding to the handed-out word vector leaves the pack's stored words unchanged.
		assertTrue(pack(2).getWordVector().isEmpty());

		// A new start reads the packs back from storage.
		RefrenceWrapper.refrenceWrapper = new RefrenceWrapper(activity);
		// Only pack 2 is marked played; its neighbours stay at 0.
		assertEquals(1, pack(2).getPackStatus());
		assertEquals(0, pack(1).getPackStatus() + pack(3).getPackStatus());
		assertEquals(played, pack(2).getPlayedWordVector());
		assertEquals(score, pack(2).getScoreHash());
		assertEquals(time, pack(2).getTimeHash());
		assertEquals("00:01:05", pack(2).getTotalTime());
		assertTrue(pack(1).getPlayedWordVector().isEmpty());
	}
}
