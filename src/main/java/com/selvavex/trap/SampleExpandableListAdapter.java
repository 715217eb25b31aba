/*
 * Backs an expandable settings list with three groups (grayscale, reverse matching, letter case),
 * each offering two options drawn as radio rows. Group headers come from listData and option
 * labels from data, both filled from string resources in the constructor. Each inflated option row
 * is kept in view0, view1 or view2 by position and tagged "group,child". The shared click listener
 * uses that tag to save the choice through RefrenceWrapper and then redraw every stored row of
 * that group. onNewGame separately drives a yes/no overlay in the host activity, and its no button
 * calls newGameGone to resync the group 0 radios with the stored grayscale option.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.data.structure.ResumeDataHandler;
import com.dorderel.wordsearchspanish.R;

public class SampleExpandableListAdapter extends
	BaseExpandableListAdapter implements ExpandableListAdapter
{
	/**
	 * Header icons are indexed by group position, so their order must match the rows of listData.
	 */
	int[] frontIconId = { R.drawable.grayscale_new,
			R.drawable.reversematching_new, R.drawable.casechange_new };

	private static final int GROUP_ITEM_RESOURCE = R.layout.group_item;

	public Activity context;

	private LayoutInflater vi;

	 String[][] listData;
	String[] gridData = null;

	boolean isGridSizeChanged = false;

	CheckBox checkBox;
	int lastPlayedGridSize;

RefrenceWrapper refrenceWrapper;

	/**
	 * listData[g] holds the header title and message of group g, and data[g] holds its two option
	 * labels; the view arrays are sized from data so each option gets one slot.
	 */
	public SampleExpandableListAdapter(Activity activity) {
		this.context = activity;
		refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
		listData = new String[3][2];
		listData[0][0] = context.getResources().getString(R.string.grayscale);
		listData[0][1] = context.getResources().getString(R.string.disablecolor);
		listData[1][0] = context.getResources().getString(R.string.revmatch);
		listData[1][1] = context.getResources().getString(R.string.allowrev);
		listData[2][0] = context.getResources().getString(R.string.casechange);
		listData[2][1] = context.getResources().getString(R.string.selectcase);

		// data is static, so each constructed adapter overwrites the labels seen by every
		// instance.
		data = new String[3][2];
		data[0][0] = context.getResources().getString(R.string.off);
		data[0][1] = context.getResources().getString(R.string.on);
		data[1][0] = context.getResources().getString(R.string.off);
		data[1][1] = context.getResources().getString(R.string.on);
		data[2][0] = context.getResources().getString(R.string.uppercase);
		data[2][1] = context.getResources().getString(R.string.lowercase);
		vi = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		gridData = Constants.GRID_SZIE;

		// Each slot stays null until getChildView first inflates that option's row.
		view0 = new View[data[0].length];
		view1 = new View[data[1].length];
		view2 = new View[data[2].length];
	}

	static String[][] data;

	static private class ViewHolder
	{
		TextView text, text2;
		ImageView frontIcon;
		

		public ViewHolder(View view) {
			text = (TextView) view.findViewById(R.id.text);
			text2 = (TextView) view.findViewById(R.id.text2);
			frontIcon= (ImageView) view.findViewById(R.id.frontIcon);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data[groupPosition].length;
	}
/**
 * Holds the latest inflated row for each option of groups 0, 1 and 2; the click listener and
 * newGameGone read these slots.
 */
View[] view0 = null;
View[] view1 = null;
View[] view2 = null;
View[] view3 = null;


/**
 * Stores the selected option of a group and marks only that child's radio button as active.
 */
OnClickListener onClickListener =  new OnClickListener()
{
	@Override
	public void onClick(View v) {
       SoundManager.getInstance(context).playSound(0);
		// The tag written by getChildView encodes both positions; for example "2,1" gives group 2,
		// child 1, so setCase stores 1 and the rows in view2 are redrawn.
		String[] sp = (v.getTag() + "").split(",");
		int groupPos = Integer.parseInt(sp[0]);
		int childPos = Integer.parseInt(sp[1]);
		View[] childView = null;
			if (groupPos == 0) {
				refrenceWrapper.setGrayScale(context,
						childPos);
				childView = view0;
			} else if (groupPos == 1) {
				refrenceWrapper.setReverseMatch(context,
						childPos);
				childView = view1;
			} else if (groupPos == 2) {
				refrenceWrapper.setCase(context,
						childPos);
				childView = view2;
			}
			// The clicked row turns active and every other inflated row of the group turns
			// inactive, so only one radio shows as selected; null slots are rows never inflated
			// and are skipped.
			ImageView imageView = (ImageView) childView[childPos]
					.findViewById(R.id.imageView1);
			imageView.setImageResource(R.drawable.radio_btn_active);

			for (int i = 0; i<childView.length; ++i) {
				if (i != childPos) {
					View view = childView[i];
					if (view != null) {
						ImageView imageView2 = (ImageView) view
								.findViewById(R.id.imageView1);
						imageView2
								.setImageResource(R.drawable.radio_btn_new);
					}
				}
			}
	}
};

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View V = convertView;
		String child = (String) getChild(groupPosition, childPosition);
		if (child != null) {
			// A new row is inflated on every call instead of reusing convertView, and it replaces
			// the stored slot, so the click listener updates the most recently built row for each
			// option.
			V = vi.inflate(R.layout.child_radio, null);
			ViewHolder holder = null;
			
			// Groups 0 to 2 each replace this default with their stored option; the radio is lit
			// only when that stored index equals this child's position, so a stored case of 0
			// lights child 0 (uppercase).
			int storedOption = 1;
			if (groupPosition == 0) {
				view0[childPosition] = V;
					storedOption = refrenceWrapper.getGrayScale(context);
				 
			} else if (groupPosition == 1) {
				view1[childPosition] = V;

				storedOption = refrenceWrapper.getReverseMatch(context);
			} 
			else  if (groupPosition == 2) {
				view2[childPosition] = V;

				storedOption = refrenceWrapper.getCase(context);
			}
			if (storedOption == childPosition) {
				ImageView imageView = (ImageView) V
						.findViewById(R.id.imageView1);
				imageView.setImageResource(R.drawable.radio_btn_active);
			}

			holder = new ViewHolder(V);
			 holder.text.setText(Html.fromHtml(child));
			holder.text.setTypeface(refrenceWrapper.getTypeface(context));
			
			// The click listener splits and parses this "group,child" format.
			V.setTag(groupPosition + "," + childPosition);
			V.setOnClickListener(onClickListener);
		}
		return V;
	}

	@Override
	public String getGroup(int groupPosition) {

		return "group-" + groupPosition;
	}

	@Override
	public int getGroupCount() {
		return listData.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View V = convertView;
		long group_id = getGroupId(groupPosition);
		// Group ids equal positions, so the id indexes listData directly: column 0 is the title
		// and column 1 is the message.
		String group = listData[(int) group_id][0];
		String group_message = listData[(int) group_id][1];
		;
		ViewHolder holder = null;
		if (group != null) {
			V = vi.inflate(GROUP_ITEM_RESOURCE, null);
			holder = new ViewHolder(V);
			
			holder.text.setText(Html.fromHtml(group));
			holder.text.setTypeface(refrenceWrapper.getTypeface(context));
			holder.text2.setText(Html.fromHtml(group_message));
			holder.text2.setTypeface(refrenceWrapper.getTypeface(context));
			holder.frontIcon.setImageResource(frontIconId[groupPosition]);
		}
		return V;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public Object getChild(int groupPosition, int childPosition) {

		return data[groupPosition][childPosition];
	}

	
		
 		
		/**
		 * Shows the new-game confirmation overlay in the host activity with a 700 ms landing
		 * animation. The black backdrop at alpha 200 of 255 is made clickable, so touches do not
		 * reach the views beneath it. Each call installs fresh listeners on both buttons,
		 * replacing the earlier ones.
		 */
		public void onNewGame(final int gridSizeChanged){
			
			final RelativeLayout newgameLayout = (RelativeLayout) context
					.findViewById(R.id.newGameLayout);
			int opacity = 200;
			int intColor = Color.argb(opacity, 0, 0, 0);
			newgameLayout.setBackgroundColor(intColor);
			newgameLayout.setClickable(true);
			newgameLayout.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.Landing).duration(700).playOn(newgameLayout);
			Button yesExit = (Button) context
					.findViewById(R.id.yesButtonLayoutGlow);
			
			yesExit.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					SoundManager.getInstance(context).playSound(0);
	                 // Confirming deletes the saved game of every theme in the current theme list
	                 // for this game type, then stores the chosen grid size for the current theme.
	                 isYesToNewGame = true;
					for (int i =0; i<refrenceWrapper.getThemeHandler(context).currentThemeVector.size(); ++i) {
						ResumeDataHandler.deleteSavedState(
								context,
								refrenceWrapper.getThemeHandler(context).currentThemeVector.get(i).getName(), GameScreen.GAME_TYPE);
					}

					refrenceWrapper.setGridSize(context, gridSizeChanged, GameScreen.themeName);
					YoYo.with(Techniques.TakingOff).duration(700).playOn(newgameLayout);
					// The delay matches the 700 ms take-off animation, so the overlay leaves the
					// layout only after it has finished animating out.
					newgameLayout.postDelayed(new Runnable()
					{

						@Override
						public void run() {
							newgameLayout.setVisibility(View.GONE);
							
						}
					}, 700);
				}

			});

			Button noExit = (Button) context
					.findViewById(R.id.noButtonLayoutGlow);
			noExit.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {
					YoYo.with(Techniques.TakingOff).duration(700).playOn(newgameLayout);
					newgameLayout.postDelayed(new Runnable()
					{

						@Override
						public void run() {
							newgameLayout.setVisibility(View.GONE);
							
						}
					}, 700);

					SoundManager.getInstance(context).playSound(0);
					// Declining changes nothing stored, and the group 0 radios are redrawn from
					// the stored grayscale option.
					newGameGone();
				}

			});

		}
		
		/**
		 * Set when the user confirms a new game; nothing in this class resets it.
		 */
		boolean isYesToNewGame = false;
		
		/**
		 * Marks as active only the group 0 row whose index equals the stored grayscale option. Rows
		 * not yet inflated are skipped.
		 */
		public void newGameGone(){
			for (int i=0;i<view0.length; ++i) {
				View view = view0[i];
				if (view != null) {
					ImageView imageView2 = (ImageView) view
							.findViewById(R.id.imageView1);
					imageView2
							.setImageResource(i==refrenceWrapper.getGrayScale(context) ? R.drawable.radio_btn_active : R.drawable.radio_btn_new);
				}
			}
		}
		
       
}
