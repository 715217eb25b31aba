package com.selvavex.trap;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.dorderel.wordsearchspanish.R;

/**
 * One shared instance plays the short sounds. The on/off setting is the int "ON_OFF" in the
 * "Sounds" preferences, 1 for on, which is also the default.
 */
public class SoundManager {
	private static SoundManager soundManager;
	private Context context;

	/**
	 * Indexed by playSound's id: 0 button click, 1 multiplayer game start, 2 incoming invitation,
	 * 3 win or tie, 4 loss.
	 */
	private static final int[] SOUNDS = {R.raw.click, R.raw.word_complete, R.raw.word_complete,
		R.raw.congratulation, R.raw.click};

	private SoundManager(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static synchronized SoundManager getInstance(Context context)
	{
		if(soundManager == null)
			soundManager = new SoundManager(context);
		return soundManager;
	}

	/**
	 * Plays nothing while sound is off. Each sound gets its own player, released once it ends.
	 */
	public void playSound(int id)
	{
		if(!getSoundStatus(context))
			return;
		MediaPlayer player = MediaPlayer.create(context, SOUNDS[id]);
		// create returns null when the sound cannot be loaded.
		if(player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}

	public boolean getSoundStatus(Context context)
	{
		return context.getSharedPreferences("Sounds", Context.MODE_PRIVATE).getInt("ON_OFF", 1) == 1;
	}

	/**
	 * Switches sound to the other state and saves it.
	 */
	public void setSoundStatus(Context context)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("Sounds", Context.MODE_PRIVATE).edit();
		editor.putInt("ON_OFF", getSoundStatus(context) ? 0 : 1);
		editor.commit();
	}
}
