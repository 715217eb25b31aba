package com.selvavex.trap;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as its host does: starts the screens the app starts, lets the main looper and
 * the app's own threads run, and draws a screen to a PNG.
 */
public class AppRunner {

	/** Runs the main looper (and time) in steps until the condition holds, for at most 20 s of app time. */
	public static void waitUntil(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("the screen never reached the expected state");
		}
	}

	/** Lets ms of app time pass, giving the app's background threads real time to post their work. */
	public static void idle(long ms) {
		try {
			Thread.sleep(15);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Builds and starts the activity that the app asked to start last (of the given class). */
	public static <T extends Activity> T startNext(Class<T> type) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity was started", next);
		while (!next.getComponent().getClassName().equals(type.getName())) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertNotNull("no " + type.getSimpleName() + " was started", next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Draws the activity's window into a PNG file. */
	public static void png(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = root.getResources().getDisplayMetrics().widthPixels;
		int h = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
