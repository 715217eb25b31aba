/*
 * Runs HomeScreen's theme list and its side screens under Robolectric on a 360x640 dp screen. It
 * checks row expansion, which theme and game type a row's buttons start, adding and removing
 * themes, the help, settings and daily screens, and the exit panel. freshProcess nulls the shared
 * RefrenceWrapper and GameScreen's static theme fields, so each test starts with a new process's
 * state. tap and nextGame build each GameScreen from the intent the app started and keep its
 * controller, so stopGames can pause and stop it and then put GAME_TYPE back to CLASSIC. Rows are
 * read as ListView children, so only rows that have been laid out can be reached.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * The fixed 360x640 dp screen decides how many rows the ListView lays out as children, and row()
 * indexes those children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenTest {

	private ActivityController<HomeScreen> controller;
	/**
	 * Holds every GameScreen a test builds, so stopGames can stop each one after the test.
	 */
	private final List<ActivityController<GameScreen>> games = new ArrayList<>();

	@Before
	public void freshProcess() {
		// These statics outlive a test within the JVM; clearing them gives each test the state a
		// freshly started app would see.
		RefrenceWrapper.refrenceWrapper = null;
		GameScreen.themeName = null;
		GameScreen.themeNameEng = null;
		HomeScreen.isExit = false;
	}

	/** Starts HomeScreen as its launcher entry does and lets the list lay out. */
	private HomeScreen start() {
		controller = Robolectric.buildActivity(HomeScreen.class).setup();
		// Idles so the list and its animated adapter lay out, and rows exist as children.
		AppRunner.idle(500);
		return controller.get();
	}

	private static View row(android.app.Activity a, int i) {
		// getChildAt counts only laid-out rows; with the list scrolled to the top, index i matches
		// adapter position i.
		return ((ListView) a.findViewById(R.id.mainLayout)).getChildAt(i);
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.themeName)).getText().toString();
	}

	private static boolean open(View row) {
		// A row counts as open when its panel of game-type buttons is visible.
		return row.findViewById(R.id.choosegameTypeLayout).getVisibility() == View.VISIBLE;
	}

	/** Taps a row's game button and builds the GameScreen it starts; @After stops its clock. */
	private GameScreen tap(View row, int button) {
		// The first click opens the row so that its game button can be clicked.
		row.performClick();
		row.findViewById(button).performClick();
		// The start may be posted, so the test waits until an intent is queued before reading it.
		AppRunner.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return nextGame();
	}

	private GameScreen nextGame() {
		Intent next;
		// Consumes and drops queued intents for other screens until it reaches one for GameScreen.
		do {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (!next.getComponent().getClassName().equals(GameScreen.class.getName()));
		// Builds GameScreen with the exact intent the app sent, so its extras pick the theme and
		// mode.
		games.add(Robolectric.buildActivity(GameScreen.class, next).setup());
		return games.get(games.size() - 1).get();
	}

	@After
	public void stopGames() {
		for (ActivityController<GameScreen> game : games) {
			game.pause().stop();
		}
		// GAME_TYPE is static, and a time-mode test leaves it at TIMECHALLANGE, so it is reset
		// here.
		GameScreen.GAME_TYPE = GameScreen.CLASSIC;
	}

	private static List<String> lines(String asset) throws Exception {
		// Reads the asset as UTF-8 so that accented words compare equal.
		return new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(asset),
				"UTF-8")).lines().collect(Collectors.toList());
	}

	private static Vector<Theme> trueThemes() {
		// Used only after start() has created RefrenceWrapper.refrenceWrapper; it returns the
		// vector of added themes.
		return RefrenceWrapper.refrenceWrapper.getThemeHandler(null).currentTrueThemeVector;
	}

	@Test
	public void listShowsTheAddedThemesWithIconsAndRowsExpandOneAtATime() {
		HomeScreen home = start();
		ListView list = (ListView) home.findViewById(R.id.mainLayout);
		assertTrue(list.getAdapter() instanceof SwingBottomInAnimationAdapter);
		// The list starts with 15 added themes: Navidad first and Diccionario third.
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("Navidad", name(row(home, 0)));
		assertEquals("Diccionario", name(row(home, 2)));
		for (int i = 0; i < list.getChildCount(); i++) {
			assertNotNull(((ImageView) row(home, i).findViewById(R.id.frontIcon)).getDrawable());
		}

		// Only one row is open at a time. Opening row 1 closes row 0, and a second click on the
		// open row closes it.
		row(home, 0).performClick();
		assertTrue(open(row(home, 0)));
		row(home, 1).performClick();
		assertFalse(open(row(home, 0)));
		assertTrue(open(row(home, 1)));
		row(home, 1).performClick();
		assertFalse(open(row(home, 1)));

		// back from another screen with a row open: the list rebinds, the row shows closed and opens at once
		row(home, 0).performClick();
		controller.pause().resume();
		AppRunner.idle(100);
		assertFalse(open(row(home, 0)));
		// On rebinding, the arrow also goes back to the closed drawable drop_new, not just the
		// panel.
		assertEquals(R.drawable.drop_new, shadowOf(((ImageView) row(home, 0).findViewById(R.id.sideArrow))
				.getDrawable()).getCreatedFromResId());
		row(home, 0).performClick();
		assertTrue(open(row(home, 0)));
	}

	@Test
	public void normalPlaysTheChosenThemeWhichStaysOnTopAcrossRuns() throws Exception {
		HomeScreen home = start();
		GameScreen game = tap(row(home, 3), R.id.normal);
		AppRunner.waitUntil(() -> game.gameStarted);

		assertEquals("Kids", GameScreen.themeName);
		assertEquals(GameScreen.CLASSIC, GameScreen.GAME_TYPE);
		// Joins the grid rows into one string and finds the asset line that starts with it. The
		// file alternates a grid line with its word line, so k steps by 2 and line k + 1 holds the
		// words. Both sides are upper-cased so letter case does not matter.
		StringBuilder grid = new StringBuilder();
		for (char[] r : game.charArray) {
			grid.append(r);
		}
		List<String> kids = lines("games_10x10_Kids.txt");
		int k = 0;
		while (!kids.get(k).toUpperCase().startsWith(grid.toString().toUpperCase())) {
			k += 2;
		}
		assertArrayEquals(kids.get(k + 1).split(","), game.tempWordList);
		// The _ENG file uses the same line layout, so its line k + 1 holds the English words for
		// the same puzzle.
		assertEquals(lines("games_10x10_Kids_ENG.txt").get(k + 1), String.join(",", game.wordListEng));

		// Dropping the singleton and starting again shows the played theme, Niños, at the top, so
		// the order persists across runs.
		RefrenceWrapper.refrenceWrapper = null;
		assertEquals("Niños", name(row(start(), 0)));
	}

	@Test
	public void timePlaysTheChosenThemeAgainstTheClock() {
		// Time mode on row 1 sets the theme, its _ENG name and TIMECHALLANGE as the game type.
		tap(row(start(), 1), R.id.time);
		assertEquals("New Year", GameScreen.themeName);
		assertEquals("New Year_ENG", GameScreen.themeNameEng);
		assertEquals(GameScreen.TIMECHALLANGE, GameScreen.GAME_TYPE);
	}

	@Test
	public void launcherPlaysDictionaryAfterAThemeGame() {
		tap(row(start(), 3), R.id.normal);
		// After a theme game, the launcher still starts a Dictionary puzzle; nextGame skips ahead
		// to the GameScreen intent it sends.
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		GameScreen game = nextGame();
		AppRunner.waitUntil(() -> game.gameStarted);
		assertEquals("Dictionary", GameScreen.themeName);
		assertEquals("Dictionary_ENG", GameScreen.themeNameEng);
	}

	@Test
	public void moreThemesRemovesAndAddsAThemeShownOnReturn() {
		HomeScreen home = start();
		home.findViewById(R.id.bottomLayout).performClick();
		MoreThemeScreen more = AppRunner.startNext(MoreThemeScreen.class);
		AppRunner.idle(500);

		// The first tap on more's row 0 removes that theme. The list and the stored TRUE_THEMES
		// drop to 14, with Año Nuevo now on top. The second tap adds it back at the end of the
		// vector as Christmas.
		row(more, 0).performClick();
		// Pausing and resuming HomeScreen acts as returning to it, and the count read afterwards
		// shows the list has been rebound.
		controller.pause().resume();
		AppRunner.idle(100);
		assertEquals(14, ((ListView) home.findViewById(R.id.mainLayout)).getAdapter().getCount());
		assertEquals("Año Nuevo", name(row(home, 0)));
		assertEquals(14, ((Vector<?>) RefrenceWrapper.refrenceWrapper.storage.getRecordObject("TRUE_THEMES")).size());

		row(more, 0).performClick();
		controller.pause().resume();
		AppRunner.idle(100);
		assertEquals(15, ((ListView) home.findViewById(R.id.mainLayout)).getAdapter().getCount());
		assertEquals("Christmas", trueThemes().lastElement().getName());
	}

	@Test
	public void moreThemesKeepsLockedThemesLockedAndShowsTooManyPastFifteen() {
		HomeScreen home = start();
		Theme locked = new Theme("Music", "Música", "", 0, false, true);
		// Puts a locked Music theme at position 1 of the full theme vector, so more's row 1 shows
		// it and tapping that row leaves added false.
		RefrenceWrapper.refrenceWrapper.getThemeHandler(home).currentThemeVector.set(1, locked);
		home.findViewById(R.id.bottomLayout).performClick();
		MoreThemeScreen more = AppRunner.startNext(MoreThemeScreen.class);
		AppRunner.idle(500);

		row(more, 1).performClick();
		assertFalse(locked.added);
		assertEquals(15, trueThemes().size());

		// Row 0 is removed, then a Sports theme brings the count back to 15, so re-adding row 0
		// would make sixteen. The too-many panel shows instead, and the count stays 15.
		row(more, 0).performClick();
		trueThemes().add(new Theme("Sports", "Deportes", "", 0, true, false));
		row(more, 0).performClick();
		assertEquals(View.VISIBLE, more.findViewById(R.id.extraThemelayout).getVisibility());
		assertEquals(15, trueThemes().size());
		// The panel's yes button only closes the panel.
		more.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertEquals(View.GONE, more.findViewById(R.id.extraThemelayout).getVisibility());
	}

	@Test
	public void helpSettingsAndDailyOpenTheirScreens() {
		HomeScreen home = start();
		home.findViewById(R.id.help).performClick();
		HelpScreen help = AppRunner.startNext(HelpScreen.class);
		assertEquals(help.getString(R.string.version) + " 1.0",
				((TextView) help.findViewById(R.id.version)).getText().toString());

		// The theme-settings image and the settings button both open SettingScreen; the second
		// instance is checked for a non-empty expandable list.
		home.findViewById(R.id.settingthemeImage).performClick();
		AppRunner.startNext(SettingScreen.class);
		home.findViewById(R.id.setting_button).performClick();
		SettingScreen setting = AppRunner.startNext(SettingScreen.class);
		assertTrue(((android.widget.ExpandableListView) setting.findViewById(R.id.expandableListView1)).getCount() > 0);

		home.findViewById(R.id.dailyLayout).performClick();
		AppRunner.startNext(DailyHomeScreen.class);
	}

	@Test
	public void backOpensTheExitPanelWhoseButtonsCloseReviewAndLeave() {
		HomeScreen home = start();
		View panel = home.findViewById(R.id.exitLayout);
		// Only ACTION_DOWN of the back key is sent, and that alone opens the panel.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, panel.getVisibility());
		home.findViewById(R.id.noExitButtonLayoutGlow).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Review starts an ACTION_VIEW intent for the app's store page without finishing
		// HomeScreen; yes then finishes it.
		home.findViewById(R.id.reviewButtonLayoutGlow).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dorderel.wordsearchspanish",
				store.getDataString());
		home.findViewById(R.id.yesButtonLayoutGlow).performClick();
		assertTrue(home.isFinishing());
	}
}
