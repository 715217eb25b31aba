/*
 * Supplies the rows of a theme-picker list, each row showing a theme's display name, icon and
 * check image from the given Theme list. getView inflates or reuses a row and records two lookups:
 * the theme now bound to the row's clickable parent in viewthemeHash, and the check image for each
 * theme name in the shared static nameViewHash. The click listeners find the tapped theme through
 * viewthemeHash and flash a highlight image for 100 ms. They then toggle the theme in the theme
 * handler's currentTrueThemeVector, capped at ThemeHandler.max_themes, and save both theme vectors
 * to storage. StartNew opens GameScreen for a row and moves its theme to the front of that vector.
 */
package com.zenbezo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.GameScreen;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.selvavex.trap.StoreType;
import com.selvavex.trap.Theme;
import com.selvavex.trap.ThemeHandler;
import com.selvavex.trap.ThemeIcon;

import java.util.Hashtable;
import java.util.List;

public class MoreScreenAdapter extends BaseAdapter {

	private List<Theme> list;
	protected static boolean isExit;
	LayoutInflater inflater;
	RefrenceWrapper refrenceWrapper;
	private Activity activity;
	private Resources res;
	/**
	 * Resource ids for the colors named color1 to color10; getIdentifier gives 0 for any name that
	 * does not exist.
	 */
	private int[] colors;
	/**
	 * Static, so it is shared by every adapter instance; each bind overwrites the entry for that
	 * theme name and nothing removes entries.
	 */
	public static Hashtable<String, View> nameViewHash = new Hashtable<String, View>();
	/**
	 * Keyed by the row's clickable parent view; because rows are recycled, the value is the theme
	 * most recently bound to that view, which is what a click must act on.
	 */
	private Hashtable<View, Theme> viewthemeHash = new Hashtable<View, Theme>();
	/**
	 * Created on the constructing thread; it posts the delayed reset that hides the highlight
	 * image.
	 */
	private Handler handler;

	public MoreScreenAdapter(Activity activity, List<Theme> list)
	{
		this.activity = activity;
		this.list = list;
		handler = new Handler();

		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		inflater = activity.getLayoutInflater();

		res = activity.getResources();
		colors = new int[10];
		// Index is one less than the name suffix, so color3 lands in colors[2].
		for (int i = 1; i <= 10; i++) {
			colors[i - 1] = res.getIdentifier("color" + i, "color",
					activity.getPackageName());
		}

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int pos) {

		return list.get(pos);
	}

	@Override
	public long getItemId(int id) {

		// The position itself serves as the id.
		return id;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.morethemescreencontent,null);

			viewHolder = new ViewHolder();

			viewHolder.themeName1 = (TextView) convertView.findViewById(R.id.themeName1);

			viewHolder.front1 = (ImageView) convertView.findViewById(R.id.frontIcon1);

			viewHolder.check1 = (ImageView) convertView.findViewById(R.id.checkBox1);
			viewHolder.themeName1.setTypeface(refrenceWrapper.getTypefaceBold(activity));

			// Clicks land on this parent; the listeners read child 0's child 0 as the highlight
			// image and child 1 as the check image, so the layout must keep that order.
			viewHolder.parent1 = (View) viewHolder.check1.getParent();

			// The listener is attached once, when the row is created, and does not capture a
			// theme.
			if(StoreType.GOOGLE || StoreType.AMAZON)
				viewHolder.parent1.setOnClickListener(onClickListener);
			else if(StoreType.SAMSUNG)
				viewHolder.parent1.setOnClickListener(onClickListener);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Theme theme = list.get(position);

		nameViewHash.put(theme.getName(), viewHolder.check1);

		viewthemeHash.put(viewHolder.parent1, theme);

		// The check image is set on every bind so a reused row does not keep the previous theme's
		// check state.
		refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, viewHolder.check1);
		// If the text or icon lookup throws, the error is only logged and the row is returned,
		// possibly still showing a reused row's old icon.
		try {
		    viewHolder.themeName1.setText(theme.getDisplayName());
			viewHolder.front1.setImageResource(ThemeIcon.getIconId(theme.getDisplayName(), res));
		} catch (Exception e) {
			Log.e("exception...",e+" ");

		}
		return (convertView);

	}

	public OnClickListener onClickListener = new OnClickListener() {

		public void onClick(View v) {
			// Taps are ignored while the wait overlay is showing.
			if(activity.findViewById(R.id.screen_wait1).getVisibility() == View.VISIBLE)
				return;
			SoundManager.getInstance(activity).playSound(0);
			Theme theme = viewthemeHash.get(v);
			Log.e("theme name...",theme.getName());
			Log.e("theme locked...",theme.isLocked()+" ");
			if(theme.isLocked())
			{

				// A locked theme is never toggled here; at most the highlight flashes. That
				// happens only when no async work is running and the stored "queriedInventory"
				// flag is true.
				if(RefrenceWrapper.asyncInProgress == false)
				{
					Boolean tempObj;
					if((tempObj=(Boolean)refrenceWrapper.storage.getRecordObject("queriedInventory"))==null || tempObj==false){
						return;
					}

					System.out.println("query inventory done");

					final ImageView back = (ImageView) ((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
					back.setVisibility(View.VISIBLE);
					handler.postDelayed(new Runnable(){
						public void run() {
							back.setVisibility(View.GONE);
						}

					}, 100);

				}else{
					Log.e("return..","********8");
					return;
				}
			}

			else{	

				final ImageView back = (ImageView) ((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
				back.setVisibility(View.VISIBLE);
				handler.postDelayed(new Runnable(){
					public void run() {
						back.setVisibility(View.GONE);
					}					

				}, 100);
				

			// Removal matches by name, not identity, so an equal-named Theme instance in the
			// vector is the one removed. The flag is flipped and storage written only if a removal
			// happened.
			if(theme.added)
			{
				boolean removed = false;
				Log.e("else..","*****");
				for(int i=0;i< refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size();i++)
				{
					Theme th = refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.get(i);
					if(th.getName().equals(theme.getName()))
					{
						removed = refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(th);
						break;
					}
				}
				Log.e("removed....",""+removed);
				if(removed)
				{
					theme.added = theme.added ? false : true;
					refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, (ImageView)((RelativeLayout)v).getChildAt(1));
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					refrenceWrapper.storage.addRecordStore("THEMES", refrenceWrapper.getThemeHandler(activity).currentThemeVector);
				}
			}
			else
			{
				refrenceWrapper.getThemeHandler(activity);
				Log.e("max themes..",""+ThemeHandler.max_themes);
				Log.e("size..",""+refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size());
				refrenceWrapper.getThemeHandler(activity);
				// Adding is allowed only while the vector is below the cap. For example, with
				// max_themes 5 and five selected, the tap shows extraThemelayout and changes
				// nothing.
				if(ThemeHandler.max_themes > refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size())
				{
					Log.e("less..","****88");
					theme.added = theme.added ? false : true;
					refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, (ImageView)((RelativeLayout)v).getChildAt(1));
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(theme);
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					refrenceWrapper.storage.addRecordStore("THEMES", refrenceWrapper.getThemeHandler(activity).currentThemeVector);
				}	
				else
				{
					Log.e("more..","****88");
					activity.findViewById(R.id.extraThemelayout).setVisibility(View.VISIBLE);
			
				}
			 }
			}
		}
	};

	/**
	 * Same toggle as onClickListener, but without the wait-overlay or inventory checks. The flash
	 * and sound happen for any tap, and locked themes are then ignored.
	 */
	public OnClickListener onClickListener1 = new OnClickListener() {

		public void onClick(View v) {
			final ImageView back = (ImageView) ((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
			back.setVisibility(View.VISIBLE);
			handler.postDelayed(new Runnable(){
				public void run() {
					back.setVisibility(View.GONE);
				}					

			}, 100);
			SoundManager.getInstance(activity).playSound(0);
			Theme theme = viewthemeHash.get(v);
			if(!theme.isLocked())
			{

			if(theme.added)
			{
				boolean removed = false;
				Log.e("else..","*****");
				for(int i=0;i< refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size();i++)
				{
					Theme th = refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.get(i);
					if(th.getName().equals(theme.getName()))
					{
						removed = refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(th);
						break;
					}
				}
				Log.e("removed....",""+removed);
				if(removed)
				{
					theme.added = theme.added ? false : true;
					refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, (ImageView)((ViewGroup)v).getChildAt(1));
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					for(int i=0;i<10;i++)
						Log.e("add stste..."+i,""+refrenceWrapper.getThemeHandler(activity).currentThemeVector.get(i).getAddState());
					refrenceWrapper.storage.addRecordStore("THEMES", refrenceWrapper.getThemeHandler(activity).currentThemeVector);
				}
			}
			else
			{
				refrenceWrapper.getThemeHandler(activity);
				Log.e("max themes..",""+ThemeHandler.max_themes);
				Log.e("size..",""+refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size());
				refrenceWrapper.getThemeHandler(activity);
				if(ThemeHandler.max_themes > refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.size())
				{
					Log.e("less..","****88");
					theme.added = theme.added ? false : true;
					refrenceWrapper.getThemeHandler(activity).setCheckBox(theme, (ImageView)((ViewGroup)v).getChildAt(1));
					refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(theme);
					refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);
					for(int i=0;i<10;i++)
						Log.e("add stste..."+i,""+refrenceWrapper.getThemeHandler(activity).currentThemeVector.get(i).getAddState());
					refrenceWrapper.storage.addRecordStore("THEMES", refrenceWrapper.getThemeHandler(activity).currentThemeVector);
				}	
				else
				{
					Log.e("more..","****88");
					activity.findViewById(R.id.extraThemelayout).setVisibility(View.VISIBLE);
				}
			 }
			}
		}
	};

	/**
	 * Cached in the row's tag so reused rows skip the findViewById lookups.
	 */
	private class ViewHolder {

		ImageView check1;
		TextView themeName1;
		View parent1;
		ImageView front1;
	}

	
	

	// Waits briefly, then opens the game screen for the tapped theme and moves it to the front
	class StartNew extends Thread {

		View v;

		public StartNew(View v) {

			this.v = v;
		}

		public void run() {
			try {
				// The view and activity work runs only after this 200 ms sleep, and is posted to
				// the UI thread because it touches views and starts an activity.
				Thread.sleep(200);
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						((ImageView)v.findViewById(R.id.backglowIcon)).setVisibility(View.GONE);
						((ImageView)v.findViewById(R.id.sideArrow)).setBackgroundResource(R.drawable.arrow);
						final Theme theme = viewthemeHash.get(v);
						Intent intent = new Intent(activity, GameScreen.class);
						// The chosen theme name is stored on the shared handler before GameScreen
						// is started.
						refrenceWrapper.getThemeHandler(activity).currentThemeName = theme.getName();
						Log.e("Dictionary Caleed ", "Dictionary Caleed");

						activity.startActivity(intent);

						activity.overridePendingTransition(R.anim.activity_transition, 0);
						// Removing and then inserting at index 0 moves the theme to the front. If
						// it was not in the vector, it is simply inserted there and the vector
						// grows by one.
						refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.remove(theme);
						refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector.add(0,theme);
						// Only TRUE_THEMES is saved here, not THEMES.
						refrenceWrapper.storage.addRecordStore("TRUE_THEMES", refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector);

					}
				});

			} catch (InterruptedException e) {				
				// If the thread is interrupted during the sleep, nothing is opened and the trace
				// is printed.
				e.printStackTrace();
			}
	
		}

	}

}
