/*
 * Shows the theme list screen. onCreate builds the layout, dims the overlay panels, applies fonts
 * and fills an animated list from the theme handler's current theme vector. A receiver registered
 * for the RefreshCategory action finds the theme named in a broadcast. It then asks the theme
 * handler to update that theme's checkbox view, which the list adapter keeps in its static
 * nameViewHash. onDestroy unregisters that receiver.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.dorderel.wordsearchspanish.R;
import com.zenbezo.adapter.MoreScreenAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class MoreThemeScreen extends Activity implements View.OnClickListener {

	
	private ArrayList<Theme> list;
	private MoreScreenAdapter adapter;
	private MyBroadCast broad;
	RefrenceWrapper refrenceWrapper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morethemescreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		refrenceWrapper=RefrenceWrapper.getRefrenceWrapper(this);

		broad=new MyBroadCast();
		// Registered here and released in onDestroy, so broadcasts reach this screen only while
		// the activity exists.
		registerReceiver(broad, new IntentFilter("RefreshCategory"));
		
		
		RelativeLayout extraThemelayout=(RelativeLayout)findViewById(R.id.extraThemelayout);
		// Alpha 200 of 255 gives a black backdrop at about 78 percent opacity, shared by the
		// overlay and the wait panel.
		int opcaity=200;
		int intColor = Color.argb(opcaity, 0, 0, 0);
		
		extraThemelayout.setBackgroundColor(intColor);
		findViewById(R.id.screen_wait1).setBackgroundColor(intColor);
		
		TextView topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(this));
		
		// A click on the glow button hides the overlay panel in onClick.
		findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(this);
		((TextView)findViewById(R.id.okButtonTextVIew)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView)findViewById(R.id.deselectText)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView)findViewById(R.id.limitExceededText)).setTypeface(refrenceWrapper.getTypeface(this));
		
		ListView themeList=(ListView)findViewById(R.id.mainLayout);
		Vector<Theme> themeVec = refrenceWrapper.getThemeHandler(this).getcurrentThemeVector();
		themeList.setCacheColorHint(0);
		list=new ArrayList<Theme>();
		// With any store flag set, the list holds the first 15 themes, which requires the vector
		// to hold at least 15. With no flag set, the list stays empty.
		if(StoreType.SAMSUNG || StoreType.AMAZON || StoreType.GOOGLE)
		{
			for(int i=0 ; i<15; i++)
				list.add(i, themeVec.get(i));
		}
		adapter=new MoreScreenAdapter(this, list);
		// The swing-in adapter wraps the theme adapter and animates rows as they appear in this
		// ListView.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setAbsListView(themeList);
		swingBottomInAnimationAdapter.setShouldAnimate(true);
		themeList.setAdapter(swingBottomInAnimationAdapter);
	}


	@Override
	public void onClick(View v) {
		Log.e("onclick...","*****88");
		// Every click plays sound 0 before the id is checked.
		SoundManager.getInstance(this).playSound(0);
		if(v.getId()==R.id.yesButtonLayoutGlow){
			findViewById(R.id.extraThemelayout).setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("on activity result...","******");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(broad!=null){
			unregisterReceiver(broad);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			Log.e("key code back","*********");
			finish();
			// Passing 0 as the enter animation plays only the exit transition; the key event is
			// still forwarded to super.
			overridePendingTransition(0, R.anim.activity_outtransition);
		}
		return super.onKeyDown(keyCode, event);
	}

	
	public class MyBroadCast extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			String themeName=intent.getStringExtra("themeName");
			Log.e("themeName...",themeName);
			// Stops at the first theme whose name matches and whose checkbox view is registered; a
			// name with no registered view changes nothing.
			for(int i=0; i<refrenceWrapper.getThemeHandler(MoreThemeScreen.this).currentThemeVector.size(); i++){
				Theme th =  refrenceWrapper.getThemeHandler(MoreThemeScreen.this).currentThemeVector.get(i);
				if(th.getName().equals(themeName) && MoreScreenAdapter.nameViewHash.get(themeName) !=null ){
					refrenceWrapper.getThemeHandler(MoreThemeScreen.this).setCheckBox(th, (ImageView) MoreScreenAdapter.nameViewHash.get(themeName));
					break;
				}
			}
		}
	}
}
