/*
 * Shows the results of the current daily pack as a list of word rows with time and score. onCreate
 * checks the win flag for DailyHomeScreen.date; if it is set, it marks the pack as played and
 * plays a congratulation sound once. It then fills the score layout with the played words first,
 * then any pack words not yet listed, then an invisible spacer row. The congratulation MediaPlayer
 * created in onCreate is released in onDestroy.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dailypack.handler.Dailypack;
import com.dorderel.wordsearchspanish.R;

import java.util.Hashtable;
import java.util.Vector;

public class ScoreScreen extends Activity {

	RefrenceWrapper refrenceWrapper;
	private RelativeLayout rl;
	private View view;
	
	private int sound_on = 1;
	private boolean congrats = false;
	private MediaPlayer congo_sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorescreen);
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
		
		/**
		 * Loading sound preference
		 */
		sound_on = SoundLoadPreferences("ON_OFF", sound_on);
		// The player is created before sounds() runs, because that method may start it.
		congo_sound = MediaPlayer.create(this, R.raw.congratulation);
		/**
		 * If the user has won the current daily pack, it is marked as played
		 */
		if ((refrenceWrapper.getDailypackHandler().get_game_status(this,"game_win"+ DailyHomeScreen.date)) == true){
			refrenceWrapper.getDailypackHandler().setCurrentDailypackPLayed(this);
			congrats = true;
		}
		// This call must follow the win check, because sounds() plays only when congrats was set
		// there.
		sounds();
		Log.e("dgfggfg", "After sound in SCoreSCreen");
		 LinearLayout mainScorelLayout = (LinearLayout) findViewById(R.id.mainDailyScoreLayout);
		 // The layout is cleared first, so the rows added below become its only children.
		 mainScorelLayout.removeAllViews();
		Log.e("------------Score screen------------", "------------start------------");
		Dailypack dailypack = refrenceWrapper.getDailypackHandler().getCurrentDailypack(this);
		Log.e("------------SCORE SCREEN----  getCurrentDailypack------------", "------------start------------");
		TextView dailyDateTextView = (TextView) findViewById(R.id.dateTextView);
		Log.e("------------Score screen------------", "------------daily pack name------------"+ (dailypack == null ? null : dailypack.getDailyPackName()));
		dailyDateTextView.setText(DailyHomeScreen.date);
		dailyDateTextView.setTypeface(refrenceWrapper.getTypeface_game(this));
		
		 rl = (RelativeLayout) findViewById(R.id.game_AdFrame);
		
		LinearLayout adlayout = new LinearLayout(this);
		rl.addView(adlayout);

		int i=0;
		// counts the rows added so far, used to alternate the row background
		int cnt = 0;
		if (dailypack != null) {
			Vector vec = dailypack.getPlayedWordVector();
			refrenceWrapper.getDailypackHandler().get_wordformed(this, DailyHomeScreen.date);
	        
			for (i = 0; i < vec.size(); i++) {
				String word = (String) vec.elementAt(i);
				Log.e("In Screscreen", "Class");
				Log.e("WOrd", "=" + word);
				LayoutInflater inflatere = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflatere.inflate(R.layout.score, null);
				TextView wordTextView = (TextView) view.findViewById(R.id.word);
				wordTextView.setText(word);
				// cnt carries over into the second loop, so the striping continues; with 3 played
				// words, rows 0 and 2 get the grey strip and the first remaining word (cnt 3) gets
				// none.
				if (cnt%2==0)
				{
					view.setBackgroundResource(R.drawable.grey_strip);
				}
				cnt++;
				Hashtable timeVec = dailypack.getTimeHash();
				TextView timeTextView = (TextView) view.findViewById(R.id.time);

				// A row shows its time only when the pack has a time for the word and the pack was
				// won; otherwise it shows "-".
				if (timeVec.get(word) != null &&(refrenceWrapper.getDailypackHandler().get_game_status(this,"game_win"+ DailyHomeScreen.date)) == true) {

					String time = timeVec.get(word) + "";
					Log.e("Time", "=" + time);
					timeTextView.setText(time + " Sec");
				} else {
					timeTextView.setText("-");
					Log.e("Time Vector mn word", "= to null");
				}

				Hashtable scoreVec = dailypack.getScoreHash();
				TextView scoreTextView = (TextView) view
						.findViewById(R.id.score);

				if (scoreVec.get(word) != null &&(refrenceWrapper.getDailypackHandler().get_game_status(this,"game_win"+ DailyHomeScreen.date)) == true) {
					// Scores must be stored as Integer, or this cast fails.
					int score = (Integer) scoreVec.get(word);
					Log.e("Score", "=" + score);
					scoreTextView.setText(score + "");

				} else {
					scoreTextView.setText("-");
					Log.e("SCore Vector mn word", "= to null");

				}
				
				mainScorelLayout.addView(view);
			}
			// Adds the remaining words of the pack, in the pack's order. A word already
			// listed among the played words is skipped; the comparison ignores case. These rows
			// show time and score without checking the win flag.
			if (vec.size()<dailypack.getWordVector().size())
			{
				// Each pack word is compared against every played word, so the work grows with the
				// product of the two counts.
				for(i=0;i<dailypack.getWordVector().size();i++)
				{
					boolean found=false;
					String word = (String)dailypack.getWordVector().elementAt(i);
					for(int j=0;j<vec.size();j++)
					{
						String wordShown = (String)vec.elementAt(j);
						if(word.equalsIgnoreCase(wordShown))
						{
							found = true;
							break;
						}
					}
					if(!found)
					{
						LayoutInflater inflatere = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE );
						view = inflatere.inflate(R.layout.score ,null);
						TextView wordTextView = (TextView)view.findViewById(R.id.word);
						wordTextView.setText((String) dailypack.getWordVector().elementAt(i));
						
						if (cnt%2==0)
						{
							view.setBackgroundResource(R.drawable.strip);
						}
						cnt++;
						Hashtable timeVec=dailypack.getTimeHash();
						TextView timeTextView = (TextView)view.findViewById(R.id.time);
						if(timeVec.get(word)!=null)
						{
							String time=timeVec.get(word)+"";
							timeTextView.setText(time+" Sec");
						}
						else
						{
							timeTextView.setText("-");
						}
						
						Hashtable scoreVec=dailypack.getScoreHash();
						TextView scoreTextView = (TextView)view.findViewById(R.id.score);
						if(scoreVec.get(word)!=null)
						{
							int score=(Integer) scoreVec.get(word);
							
							scoreTextView.setText(score+"");
							
						}
						else
						{
							scoreTextView.setText("-");
							
						}	
						mainScorelLayout.addView(view);
					}
				}
			}
			// An invisible row is appended after the list and takes up space below the last
			// visible row.
			LayoutInflater inflatere = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE );
			view = inflatere.inflate(R.layout.score ,null);
			view.setVisibility(View.INVISIBLE);
			mainScorelLayout.addView(view);
		}
	}
	
	 /**
	  * Loading sound preference
	  * @param key
	  * @param valueToLoad
	  * @return
	  */
	public int SoundLoadPreferences(String key, int valueToLoad){
		Log.e("inside", "sound load prefernece");
		// Reads from the private "Sounds" preferences file and returns valueToLoad when the key is
		// absent.
		SharedPreferences sharedPreferences = getSharedPreferences("Sounds", MODE_PRIVATE);
		return sharedPreferences.getInt(key, valueToLoad);
	}
	
	
	/**
	 * When the win flag for today's date is set, this removes the first cntr elements from vec in
	 * place and returns the same vector; for example, cntr 2 turns [a, b, c] into [c]. A cntr
	 * larger than the size makes remove throw. Otherwise vec is returned unchanged.
	 */
	private Vector updatewordlist(Vector vec, int cntr){
		if (refrenceWrapper.getDailypackHandler().get_game_status(this,"game_win"+ DailyHomeScreen.date)){
			for(int i=0; i<cntr; i++){
				vec.remove(0);
			}
		}
		return vec;
		}
	
	
	public void sounds(){
		// Plays only when SoundManager reports sound enabled and congrats is set; clearing
		// congrats makes any later call silent.
		if (SoundManager.getInstance(this).getSoundStatus(this)){
			if(congrats == true){
				congo_sound.start();
				congrats = false;
			}
		}
	}

	/**
	 * Handles the back button
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		// Back finishes this screen, which returns to the activity below it in the task.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, DailyHomeScreen.class);
			intent.putExtra("WordSearch", 1);
			finish();
		} else {
			// KEY PRESSED OTHER THANN BACK KEY
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Frees the player created in onCreate.
		congo_sound.release();
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
