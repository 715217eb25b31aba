package com.selvavex.trap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app under Robolectric as its host does and draws the
 * screen it shows to target/screen.png. -Dstart=HomeScreen starts the home screen instead of the
 * launcher. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		if ("HomeScreen".equals(System.getProperty("start"))) {
			HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
			AppRunner.idle(3000);
			AppRunner.png(home, new File("target/screen.png"));
			return;
		}
		Robolectric.buildActivity(WordSearch_Newdesign_Google.class).setup();
		GameScreen game = AppRunner.startNext(GameScreen.class);
		AppRunner.waitUntil(() -> game.gameStarted);
		AppRunner.idle(1000);
		AppRunner.png(game, new File("target/screen.png"));
	}
}
