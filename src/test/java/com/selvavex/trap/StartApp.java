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
 * launcher; -Dserver=PORT starts the game server's stand-in on that port beside the app. Not part
 * of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		String port = System.getProperty("server");
		server.WordSearchServer stand = port == null ? null : server.WordSearchServer.start(Integer.parseInt(port));
		if (port != null) {
			System.setProperty("wordsearch.server", "http://127.0.0.1:" + port);
		}
		try {
			show();
		} finally {
			if (stand != null) {
				stand.stop();
			}
		}
	}

	private void show() throws Exception {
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
