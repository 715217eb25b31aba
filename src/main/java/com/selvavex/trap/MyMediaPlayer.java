/*
 * Keeps two looping sounds behind lazily created singletons, one for waiting and one for ticking.
 * Each instance owns only the MediaPlayer for its own sound. The methods ending in 1 act on the
 * waiting player and those ending in 2 on the ticking player; called on the other instance, they
 * find a null player and do nothing. The stop methods release the player and clear the static
 * slot, so the next getter call builds a fresh instance.
 */
package com.selvavex.trap;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.dorderel.wordsearchspanish.R;

public class MyMediaPlayer {
	private static MyMediaPlayer waiting;
	private static MyMediaPlayer ticking = null;
	private MediaPlayer waitingPlayer;
	private MediaPlayer tickingPlayer;

	private MyMediaPlayer(Context context, int id)
	{
		// Any id other than the waiting resource creates the ticking player, at a tenth of full
		// volume. MediaPlayer.create returns null on failure, which every method checks.
		if(id == R.raw.waiting) {
			waitingPlayer = MediaPlayer.create(context, R.raw.waiting);
			if(waitingPlayer != null) waitingPlayer.setLooping(true);
		}
		else {
			tickingPlayer = MediaPlayer.create(context, R.raw.ticking);
			if(tickingPlayer != null) {
				tickingPlayer.setLooping(true);
				tickingPlayer.setVolume(0.1f, 0.1f);
			}
		}
		
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MyMediaPlayer getMediaplayerWaiting(Context context)
	{
		if(waiting == null)
			waiting = new MyMediaPlayer(context,R.raw.waiting);
		return waiting;
	}
	
	public static synchronized MyMediaPlayer getMediaplayerTicking(Context context)
	{
		if(ticking == null)
			ticking = new MyMediaPlayer(context, R.raw.ticking);
		return ticking;
	}
	
	public boolean isPlaying1() {
		if(waitingPlayer != null)
			return waitingPlayer.isPlaying();
		return false;
	}
	
	public boolean isPlaying2() {
		if(tickingPlayer != null)
			return tickingPlayer.isPlaying();
		return false;
	}
	
	public synchronized void pauseMediaPlayer1() {
		if(waitingPlayer != null && waitingPlayer.isPlaying()) 
		{
			try {
				// Exceptions from pause are ignored, so a player in a bad state is simply left as
				// it is.
				waitingPlayer.pause();
			}
			catch (Exception e) {
				// Do nothing
			}
		}
		Log.e("Paused","MEDIA PLAYER");
	}
	
	public synchronized void pauseMediaPlayer2() {
		if(tickingPlayer != null && tickingPlayer.isPlaying()) 
		{
			try {
				tickingPlayer.pause();
			}
			catch (Exception e) {
				// Do nothing
			}
		}
		Log.e("Paused ticking","MEDIA PLAYER");
	}
	
	public synchronized void startMediaPlayer1() {
		if(waitingPlayer != null) {
			Log.e("Starting","MEDIA PLAYER");
			try {
				waitingPlayer.start();
			}
			catch (Exception e) {
				// Do nothing
			}
		}
		Log.e("Started","MEDIA PLAYER");
	}
	
	public synchronized void startMediaPlayer2() {
		if(tickingPlayer != null) {
			Log.e("Starting","MEDIA PLAYER");
			try {
				tickingPlayer.start();
			}
			catch (Exception e) {
				// Do nothing
			}
		}
		Log.e("Started","MEDIA PLAYER");
	}
	
	public synchronized void stopMediaPlayer1() {
		if(waitingPlayer != null)
		{
			try {
				waitingPlayer.stop();
				waitingPlayer.release();
			}
			catch (Exception e) {
				// Do nothing
			}
		}
		// Cleared even if stop or release threw, so the next getMediaplayerWaiting call builds a
		// new player.
		waitingPlayer = null;
		waiting = null;
		System.gc();
	}
	
	public synchronized void stopMediaPlayer2() {
		if(tickingPlayer != null)
		{
			try {
				tickingPlayer.stop();
				tickingPlayer.release();
			} catch (Exception e) {
				// Do nothing
			}
		}
		tickingPlayer = null;
		ticking = null;
		System.gc();
	}

}
