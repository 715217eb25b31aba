/*
 * Robolectric tests of behaviour that depends on the store flavour, plus app-wide services. Each
 * flavour test first injects an extra asset pack whose assets/storetype.txt names the flavour,
 * then starts HomeScreen. It checks which panels are hidden, where the More Themes button and the
 * review links lead, and how the leaderboard flow ends. Other tests cover crash-report setup, the
 * reminder notification, the full-screen ad and stored records surviving a simulated restart.
 * freshProcess runs before and after every test to clear static flags, the cached wrapper and the
 * amazon.games.ready property, so no test sees another test's state.
 */
package com.selvavex.trap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.dailypack.handler.DailypackHandler;
import com.dorderel.wordsearchspanish.R;
import com.dorderel.wordsearchspanish.StoreProvider;
import com.selvavex.trap.notification.ReminderNotification;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StoreAndSystemTest {

	@Before
	@After
	public void freshProcess() {
		// The four flavour flags are static, so without this reset one test's flavour would carry
		// into the next activity that reads them.
		StoreType.GOOGLE = StoreType.SAMSUNG = StoreType.AMAZON = StoreType.OTHERS = false;
		// A null singleton makes the next getRefrenceWrapper call build a fresh wrapper, which the
		// storage test also relies on to simulate a new run.
		RefrenceWrapper.refrenceWrapper = null;
		// Restores the default, under which the GameCircle client reports ready; only
		// gameCircleNotReady sets it to "false".
		System.clearProperty("amazon.games.ready");
	}

	/** Starts HomeScreen in a build whose assets/storetype.txt says flavour. */
	private static HomeScreen homeFor(String flavour) throws Exception {
		// The asset pack must be added before the activity is built, so that the flavour file is
		// already visible when the activity starts.
		build(flavour);
		return Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	/** Makes this test's build one whose assets/storetype.txt says flavour (an asset pack added last wins). */
	static void build(String flavour) throws Exception {
		// An APK is a zip archive, so this writes a minimal one holding only the flavour file,
		// with the flavour name as its UTF-8 bytes.
		File apk = File.createTempFile("flavour", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/storetype.txt"));
			zip.write(flavour.getBytes("UTF-8"));
		}
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// addAssetPath is not part of the public SDK, so it is called by reflection on the
		// application's AssetManager.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
	}

	private static Intent nextStarted() {
		// Removes and returns the oldest intent the application started, or null when none is
		// queued; each call consumes one intent.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void amazonBuildHidesGooglePanelsUnlocksTwentyThemesAndUsesGameCircle() throws Exception {
		// Builds the "amazon" flavour before checks that differ by flavour.
		HomeScreen home = homeFor("amazon");
		assertEquals(View.GONE, home.findViewById(R.id.googlePlusLayout).getVisibility());
		Vector<Theme> themes = RefrenceWrapper.getRefrenceWrapper(home).getThemeHandler(home).currentThemeVector;
		// Under this flavour the current theme vector holds exactly 20 themes, and the loop checks
		// that none of them is locked.
		assertEquals(20, themes.size());
		for (Theme theme : themes) {
			assertFalse(theme.getName(), theme.isLocked());
		}

		home.findViewById(R.id.bottomLayout).performClick();
		MoreThemeScreenAmazon more = AppRunner.startNext(MoreThemeScreenAmazon.class);
		ListView moreThemes = (ListView) more.findViewById(R.id.mainLayout);
		// The More Themes list adapter offers 15 themes, and a child count above zero shows that
		// rows were actually laid out.
		assertEquals(15, moreThemes.getAdapter().getCount());
		assertTrue(moreThemes.getChildCount() > 0);

		// LeaderboardsClient keeps its counters in statics, so the test records them first and
		// then compares deltas rather than absolute values.
		int overlays = LeaderboardsClient.overlaysShown;
		int scores = LeaderboardsClient.getScores("Leaderboard_1").size();
		assertTrue(home.findViewById(R.id.seeLeaderboard).isShown());
		home.findViewById(R.id.seeLeaderboard).performClick();
		// The click shows a wait dialog. The GameCircle client answers one second after
		// initialize, and the dialog closes once that answer arrives.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		AppRunner.waitUntil(() -> !wait.isShowing());
		assertEquals(overlays + 1, LeaderboardsClient.overlaysShown);
		// One open of the leaderboard submits one score to Leaderboard_1 and asks for the overlay
		// once.
		assertEquals(scores + 1, LeaderboardsClient.getScores("Leaderboard_1").size());

		Reviewer.startReview(home);
		assertEquals("http://goo.gl/V3UFSN", nextStarted().getDataString());
		assertEquals("http://goo.gl/V3UFSN", Reviewer.getDownldURL());
	}

	@Test
	public void gameCircleNotReadySaysSoAndClosesTheWaitDialog() throws Exception {
		// The property must be set before the home screen starts, because initialize reads it at
		// call time.
		System.setProperty("amazon.games.ready", "false");
		HomeScreen home = homeFor("amazon");
		int overlays = LeaderboardsClient.overlaysShown;
		home.findViewById(R.id.seeLeaderboard).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		AppRunner.waitUntil(() -> !wait.isShowing());
		assertEquals("Unable to use Amazon Game Circle Service.", ShadowToast.getTextOfLatestToast());
		// The unchanged overlay count shows that no leaderboard was opened after the failure.
		assertEquals(overlays, LeaderboardsClient.overlaysShown);
	}

	@Test
	public void samsungBuildHidesLeaderboardAndPlusOneAndGivesSamsungLinks() throws Exception {
		// Builds the "samsung" flavour.
		HomeScreen home = homeFor("samsung");
		assertEquals(View.GONE, home.findViewById(R.id.leaderboardLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.plus_one_standard_ann_button).getVisibility());
		home.findViewById(R.id.bottomLayout).performClick();
		// This flavour's More Themes button opens the same MoreThemeScreenAmazon screen as the
		// "amazon" flavour.
		AppRunner.startNext(MoreThemeScreenAmazon.class);

		Reviewer.startReview(home);
		Intent review = nextStarted();
		assertEquals("http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000891421",
				review.getDataString());
		assertTrue((review.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("http://apps.samsung.com/mercury/topApps/topAppsDetail.as?COUNTRY_CODE=IND&&productId=000000525411",
				Reviewer.getDownldURL());
	}

	@Test
	public void othersBuildStaysOnTheHomeScreenForMoreThemes() throws Exception {
		// Builds the "others" flavour.
		HomeScreen home = homeFor("others");
		home.findViewById(R.id.bottomLayout).performClick();
		// No queued intent and an activity that is not finishing together show that the click
		// keeps the user on the home screen.
		assertNull(nextStarted());
		assertFalse(home.isFinishing());
	}

	@Test
	public void crashApplicationStartsAcraReportingByMailWithTheCrashToast() {
		// Checks that the application class installs ACRA as the default uncaught-exception
		// handler, reporting by mail in toast mode with the app_crash text.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CrashApplication);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
		assertEquals("crash.reports@mail.example", ACRA.getConfig().mailTo());
		assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
		assertEquals(R.string.app_crash, ACRA.getConfig().resToastText());
	}

	@Test
	public void reminderBroadcastPostsNotificationWhoseTapOpensTheLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An explicit broadcast to the ReminderNotification receiver; idling 100 ms lets it be
		// delivered and the notification be posted.
		app.sendBroadcast(new Intent(app, ReminderNotification.class));
		AppRunner.idle(100);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under id 0.
		Notification posted = shadowOf(manager).getNotification(0);
		assertEquals(app.getString(R.string.notificationheading), shadowOf(posted).getContentTitle());
		assertEquals(app.getString(R.string.notificationmsg), shadowOf(posted).getContentText());
		// Firing the notification's pending intent must start the launcher activity, which
		// startNext takes from the queue.
		posted.contentIntent.send();
		AppRunner.startNext(WordSearch_Newdesign_Google.class);
	}

	@Test
	public void fullAdShowsTheHeldImageOpensItsUrlOnClickAndClosesWithoutOne() {
		// The ad image lives in ReferenceWrapper (not RefrenceWrapper) and must be set before
		// FullAdsActivity starts, because the activity reads it on creation.
		Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ReferenceWrapper ads = ReferenceWrapper.getInstance(RuntimeEnvironment.getApplication());
		ads.setImageBitmap(image);
		ads.setImageTargetUrl("https://ads.example/offer");
		FullAdsActivity screen = Robolectric.buildActivity(FullAdsActivity.class).setup().get();
		View shown = screen.findViewById(R.id.adImg);
		// assertSame proves the activity shows the very bitmap instance that was set, not a copy.
		assertSame(image, ((BitmapDrawable) shown.getBackground()).getBitmap());
		shown.performClick();
		Intent open = nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://ads.example/offer", open.getDataString());
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// With no image held, the activity finishes during setup instead of showing anything.
		ads.setImageBitmap(null);
		assertTrue(Robolectric.buildActivity(FullAdsActivity.class).setup().get().isFinishing());
	}

	@Test
	public void storageKeepsRecordsAcrossRunsReplacesRewrittenOnesAndHasNoUnknownKeys() throws Exception {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		RefrenceWrapper first = RefrenceWrapper.getRefrenceWrapper(home);
		// SCORE is written twice; reading 75 after the restart shows that a rewrite replaces the
		// record rather than adding a second one.
		first.storage.addRecordStore("SCORE", 40);
		first.storage.addRecordStore("SCORE", 75);
		assertEquals("España", first.getCountryName("ES", home));
		// Stores the daily-pack total time "02:30" with empty word and score tables, so it can be
		// read back after the restart.
		first.getDailypackHandler().updateDailyPackScoreAndTime(new Vector<>(), new Hashtable<>(),
				new Hashtable<>(), "02:30");

		// a new run: new provider over the same database, new wrapper and storage
		RefrenceWrapper.refrenceWrapper = null;
		// A new provider instance over the same database, together with the nulled wrapper, stands
		// for a new process run.
		Robolectric.setupContentProvider(StoreProvider.class, "com.dorderel.wordsearchspanish.StoreProvider");
		RefrenceWrapper next = RefrenceWrapper.getRefrenceWrapper(Robolectric.buildActivity(HomeScreen.class).setup().get());
		assertEquals(75, next.storage.getRecordObject("SCORE"));
		// THEMES (52 entries) and TRUE_THEMES (15 entries) are present even though this test never
		// wrote them.
		assertEquals(52, ((Vector<?>) next.storage.getRecordObject("THEMES")).size());
		assertEquals(15, ((Vector<?>) next.storage.getRecordObject("TRUE_THEMES")).size());
		assertEquals("España", ((Hashtable<?, ?>) next.storage.getRecordObject("COUNTRY")).get("ES"));
		assertEquals("02:30", new DailypackHandler(next).getCurrentDailypack(home).getTotalTime());
		// An unknown key yields null rather than an exception.
		assertNull(next.storage.getRecordObject("NO_SUCH_KEY"));
	}
}
