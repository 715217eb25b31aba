/*
 * Same theme list screen as the receiver-based variant, but with a banner ad and no broadcast
 * receiver. onCreate gets a banner from AdStart and resumes it at once. It then adds the banner to
 * adLayoutCategories with bottom and center rules, before filling the animated list from the theme
 * handler's current vector.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.dorderel.wordsearchspanish.R;
import com.zenbezo.adapter.MoreScreenAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class MoreThemeScreenAmazon  extends Activity implements View.OnClickListener {

	
	private ArrayList<Theme> list;
	private MoreScreenAdapter adapter;
	RefrenceWrapper refrenceWrapper;
	
	BridgeBannerView banner;
	RelativeLayout.LayoutParams lp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morethemescreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		refrenceWrapper=RefrenceWrapper.getRefrenceWrapper(this);

		banner =AdStart.getBanner(this);
		// The banner is resumed right after it is obtained, before it is attached to the layout.
		banner.onResume();
		
		RelativeLayout extraThemelayout=(RelativeLayout)findViewById(R.id.extraThemelayout);
		// Alpha 200 of 255 dims the overlay and wait panels with black at about 78 percent
		// opacity.
		int opcaity=200;
		int intColor = Color.argb(opcaity, 0, 0, 0);
		
		extraThemelayout.setBackgroundColor(intColor);
		findViewById(R.id.screen_wait1).setBackgroundColor(intColor);
		
		TextView topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setTypeface(refrenceWrapper.getTypeface_game(this));
		
		findViewById(R.id.yesButtonLayoutGlow).setOnClickListener(this);
		((TextView)findViewById(R.id.okButtonTextVIew)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView)findViewById(R.id.deselectText)).setTypeface(refrenceWrapper.getTypeface(this));
		((TextView)findViewById(R.id.limitExceededText)).setTypeface(refrenceWrapper.getTypeface(this));
		
		ListView themeList=(ListView)findViewById(R.id.mainLayout);
		
		// Banner ad at the bottom of the screen
		lp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		RelativeLayout adlRellayoutBelow=(RelativeLayout)findViewById(R.id.adLayoutCategories);
		adlRellayoutBelow.addView(banner,lp);
		
		Vector<Theme> themeVec = refrenceWrapper.getThemeHandler(this).getcurrentThemeVector();
		// The divider is removed, and a zero cache color hint keeps the list's scrolling cache
		// transparent so the background shows through.
		themeList.setDivider(null);
		themeList.setCacheColorHint(0);
		list=new ArrayList<Theme>();
		// With no store flag set, every theme is listed. With any flag set, only the first 15 are
		// listed, which needs at least 15 in the vector.
		if(!StoreType.SAMSUNG && !StoreType.AMAZON  && !StoreType.GOOGLE)
		{
			list.addAll(themeVec);
		}
		else
		{
			for(int i=0 ; i<15; i++)
				list.add(i, themeVec.get(i));
		}
		adapter=new MoreScreenAdapter(this, list);
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setAbsListView(themeList);
		swingBottomInAnimationAdapter.setShouldAnimate(true);
		themeList.setAdapter(swingBottomInAnimationAdapter);
	}


	@Override
	public void onClick(View v) {
		Log.e("onclick...","*****88");
		// Every click plays sound 0; only the glow button also hides the overlay panel.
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
		// Nothing to release beyond super, since this variant registers no receiver.
		super.onDestroy();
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
			// Back finishes with only an exit transition, because enter animation 0 means none,
			// and the key still goes to super.
			overridePendingTransition(0, R.anim.activity_outtransition);
		}
		return super.onKeyDown(keyCode, event);
	}
}
