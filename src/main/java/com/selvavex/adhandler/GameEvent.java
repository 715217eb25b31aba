/*
 * Callbacks for game moments such as win, loss, exit and start.
 */
package com.selvavex.adhandler;

public interface GameEvent {
	void onGameWin();
	void onGameOver();
	void onWordMake();
	void onGameExit();
	void onGameStart();
	void onDailyGamePlay();
}
