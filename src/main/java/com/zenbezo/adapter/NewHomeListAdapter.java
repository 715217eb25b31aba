/*
 * Backs the home screen's list of themes: getView binds each Theme to a recycled row view and
 * records that pairing in viewthemeHash, which both click listeners later read to find the row's
 * theme. Tapping a row toggles its game type options, keeping at most one row expanded through
 * alreadyVisibleView. Tapping a mode button starts a StartNew thread, which after a short pause
 * returns to the UI thread to launch GameScreen, move the chosen theme to the front of the theme
 * handler's vector and store that order. Both listeners act only when none of the wait, friend
 * selection, game or finish overlays is visible and HomeScreen.isExit is false.
 */
package com.zenbezo.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.GameScreen;
import com.selvavex.trap.HomeScreen;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.selvavex.trap.Theme;
import com.selvavex.trap.ThemeIcon;

import java.util.Hashtable;
import java.util.List;

/**
 * List adapter for the theme rows on the home screen.
 * */	
public class NewHomeListAdapter extends BaseAdapter {

	private HomeScreen activity;
	private List<Theme> list;
	public Handler handler;
	protected Theme themeSelected;
	/**
	 * Keyed by row view, not position: a recycled view is re-put with its new theme on each bind,
	 * replacing the old pairing.
	 */
	private Hashtable<View, Theme> viewthemeHash = new Hashtable<View, Theme>();
	RefrenceWrapper refrenceWrapper;
	/**
	 * The expanded choosegameTypeLayout, or null when every row is collapsed.
	 */
	protected View alreadyVisibleView;

	private int[] colors;
	private Resources res;
	/**
	 * Request code that StartNew passes to startActivityForResult when launching GameScreen.
	 */
	public static final int GET_INVITATION_ID_IFANY = 155;

	public NewHomeListAdapter(HomeScreen activity, List<Theme> list) {
		this.activity = activity;
		this.list = list;
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		Log.e("activity...", activity + " ");
		handler = new Handler();
		res = activity.getResources();
		
		colors=new int[10];
		// Collects resource ids for color1 to color10, so colors[0] holds color1; getIdentifier
		// yields 0 for a name that has no resource.
		for(int i=1; i<11; i++)
		{
			colors[i-1] = activity.getResources().getIdentifier("color"+i, "color", activity.getPackageName());
		}
	}

	public int getCount() {
		return list.size();

	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Returns the position itself as the id.
	 */
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Expands or collapses the game type options of a theme row.
	 * */	
	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (!HomeScreen.isExit
					&& activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.selectFriendLayout)
							.getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.mainLayoutFinishMulti)
							.getVisibility() != View.VISIBLE) {
			
				Log.e("" + (viewthemeHash.get(v)).getName(), "theme selected..");

				SoundManager.getInstance(activity).playSound(0);

				final ImageView back = (ImageView) v
						.findViewById(R.id.backglowIcon);

				back.setVisibility(View.VISIBLE);

				themeSelected = viewthemeHash.get(v);

				refrenceWrapper.getSelectPlayerScreen().theme = themeSelected;

				// Options hidden means this tap expands; otherwise it collapses the open row.
				if (v.findViewById(R.id.choosegameTypeLayout).getVisibility() != View.VISIBLE) {

					if (alreadyVisibleView != null) {

						// Collapses the previously open row and resets the arrow in that row,
						// which is found through the options layout's parent.
						alreadyVisibleView.setVisibility(View.GONE);
						((ImageView) ((ViewGroup) alreadyVisibleView
								.getParent()).findViewById(R.id.sideArrow))
								.setImageResource(R.drawable.drop_new);
					}

					v.findViewById(R.id.choosegameTypeLayout).setVisibility(
							View.VISIBLE);
					((ImageView) v.findViewById(R.id.sideArrow))
							.setImageResource(R.drawable.up_new);

					Theme theme = viewthemeHash.get(v);

					Intent i = new Intent(activity, GameScreen.class);

					// Only the theme name is recorded here; no activity is started on expand.
					refrenceWrapper.getThemeHandler(activity).currentThemeName = theme
							.getName();

					// Scroll so the options of the last theme become visible
					if (refrenceWrapper
							.getThemeHandler(activity).currentTrueThemeVector
							.get(refrenceWrapper.getThemeHandler(activity).currentTrueThemeVector
									.size() - 1).getName()
							.equals(theme.getName())) {
						
						((ListView)activity.findViewById(R.id.mainLayout)).scrollBy(0, activity.getResources().getDrawable(R.drawable.drop_down).getMinimumHeight());
					}

					alreadyVisibleView = v
							.findViewById(R.id.choosegameTypeLayout);

				} else {

					((ImageView) v.findViewById(R.id.sideArrow))
							.setImageResource(R.drawable.drop_new);

					alreadyVisibleView.setVisibility(View.GONE);
					alreadyVisibleView = null;
					// Rebinding the rows also collapses them, since getView hides the options on
					// every bind.
					notifyDataSetChanged();
				}
				Log.e("activity...", activity + " ");
				// Clears the glow shown above after 100 ms, giving a brief tap flash.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						((ImageView) v.findViewById(R.id.backglowIcon))
								.setVisibility(View.GONE);
					}
				}, 100);

			}

		}
	};

	/* Starts a game in normal or time challenge mode */
	public View.OnClickListener onMultiPlayerOptionsClickListener = new View.OnClickListener() {

		// The wait text is set before the guard, so it changes even when the tap is ignored.
		@Override
		public void onClick(final View v) {
			((TextView) activity.findViewById(R.id.waitText)).setText(res
					.getString(R.string.waitingforopponent));		
	
			if (!HomeScreen.isExit
					&& activity.findViewById(R.id.waitLayout).getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.selectFriendLayout)
							.getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.gameScreen).getVisibility() != View.VISIBLE
					&& activity.findViewById(R.id.mainLayoutFinishMulti)
							.getVisibility() != View.VISIBLE) {

				SoundManager.getInstance(activity).playSound(0);
				
				// the list row that holds the clicked button
				final ViewGroup parent = (ViewGroup) v.getParent().getParent()
						.getParent().getParent();

				if (v.getId() == R.id.normal) {
					Log.e("check", "run");
					// Any button id other than normal or time starts nothing.
					final StartNew setupThread = new StartNew(parent, "normal");
					setupThread.start();

				} else if (v.getId() == R.id.time) {
					final StartNew setupThread = new StartNew(parent,
							"timechallange");
					setupThread.start();
				}

			}

		}
	};

	/**
	 * Pauses 100 ms off the UI thread, then does all view and activity work inside runOnUiThread,
	 * because views may only be touched on the UI thread.
	 */
	class StartNew extends Thread {
		View v;
		String mode;
		public StartNew(View v, String mode) {
			this.v = v;
			this.mode=mode;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(100);
				Log.e("activity...", activity + " ");
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						((ImageView) v.findViewById(R.id.backglowIcon))
								.setVisibility(View.GONE);

						Theme theme = viewthemeHash.get(v);

						Intent intent = new Intent(activity, GameScreen.class);
						
						// Only time challenge adds the TYPE and STATE extras; normal mode launches
						// GameScreen with none.
						if(mode.equalsIgnoreCase("timechallange")){
							
							intent.putExtra("TYPE", "timechallange");
							intent.putExtra("STATE", "play");
						}

						refrenceWrapper
								.getThemeHandler(activity).currentThemeName = theme
								.getName();
						// The static fields on GameScreen carry the theme name to the started
						// activity; the English key is the name plus "_ENG".
						GameScreen.themeName = theme.getName();
						GameScreen.themeNameEng = theme.getName() + "_ENG";

						activity.startActivityForResult(intent,GET_INVITATION_ID_IFANY);

						activity.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);

						// Move the played theme to the front and store the order
						refrenceWrapper
								.getThemeHandler(activity).currentTrueThemeVector
								.remove(theme);
						refrenceWrapper
								.getThemeHandler(activity).currentTrueThemeVector
								.add(0, theme);

						refrenceWrapper.storage.addRecordStore(
								"TRUE_THEMES",
								refrenceWrapper
										.getThemeHandler(activity).currentTrueThemeVector);

					}
				});

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	@SuppressWarnings("unused")
	private class ViewHolder {
		TextView themeName, classicHeader, challengeHeader;
		ImageView back, front;
		Button normal, friend;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated, given a holder, fonts and listeners only when no view is offered
		// for recycling; a recycled view keeps all of these and only its content is rebound.
		if (v == null) {
			v = inflater.inflate(R.layout.homescreencontent, null);

			holder = new ViewHolder();

			holder.themeName = (TextView) v.findViewById(R.id.themeName);
			holder.front = (ImageView) v.findViewById(R.id.frontIcon);
			holder.normal = (Button) v.findViewById(R.id.normal);
			holder.classicHeader = (TextView) v
					.findViewById(R.id.textClassicHeader);
			holder.challengeHeader = (TextView) v
					.findViewById(R.id.textChallengeHeader);
			holder.friend = (Button) v.findViewById(R.id.time);

			holder.themeName.setTypeface(refrenceWrapper
					.getTypeface(activity));
			holder.classicHeader
					.setTypeface(refrenceWrapper.getTypeface(activity));
			holder.challengeHeader
					.setTypeface(refrenceWrapper.getTypeface(activity));

			holder.normal.setTypeface(refrenceWrapper
					.getTypeface(activity));
			holder.friend.setTypeface(refrenceWrapper
					.getTypeface(activity));

			holder.normal.setOnClickListener(onMultiPlayerOptionsClickListener);
			holder.friend.setOnClickListener(onMultiPlayerOptionsClickListener);

			// Overrides the regular typeface set above, so the theme name ends up bold.
			holder.themeName.setTypeface(refrenceWrapper
					.getTypefaceBold(activity));

			v.setTag(holder);

			// The whole row is the click target for expanding, and the row view itself is the key
			// onClickListener looks up.
			v.setOnClickListener(onClickListener);
		} else {

			holder = (ViewHolder) v.getTag();
		}
		// Every bind collapses the options and resets the arrow, so a recycled view never shows
		// them open for a different theme.
		v.findViewById(R.id.choosegameTypeLayout).setVisibility(View.GONE);
		((ImageView) v.findViewById(R.id.sideArrow)).setImageResource(R.drawable.drop_new);

		Theme theme = list.get(position);

		// Hashtable throws on a null value, so a null theme is not stored.
		if (theme != null) {
			viewthemeHash.put(v, theme);
		}

		if (theme != null && holder != null && theme.getName() != null) {
			holder.themeName.setText(theme.getDisplayName());

		}

		// The icon is looked up by display name, not by the internal name checked here.
		if (theme.getName() != null) {
			holder.front
					.setImageResource(ThemeIcon.getIconId(theme.getDisplayName(),
							activity.getResources()));

		}

		return v;
	}

}
