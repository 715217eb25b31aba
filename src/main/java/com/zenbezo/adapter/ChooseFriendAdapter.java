package com.zenbezo.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.HomeScreen;
import com.selvavex.trap.RefrenceWrapper;
import com.selvavex.trap.SoundManager;
import com.zenbezo.DTO.GoogleCircleFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the friend picker: each friend's name beside the picture cached under the friend's id.
 * Tapping a row picks that friend and starts the invitation.
 */
public class ChooseFriendAdapter extends BaseAdapter {

	/**
	 * The picked friend at index 0 of each list, read by SelectPlayerScreen.startWaitingUi; its
	 * reset empties them.
	 */
	public static List<String> frndsSelected = new ArrayList<String>();
	public static List<String> frndsName = new ArrayList<String>();
	public static List<String> frndsLocation = new ArrayList<String>();
	public static List<Integer> frndsAge = new ArrayList<Integer>();
	/** Picture URL of the picked friend, downloaded if not cached yet. */
	public static String url;

	private HomeScreen activity;
	/** The rows shown, the constructor's list; the search filter refills it from listFull. */
	public List<GoogleCircleFriend> list;
	/** Every friend loaded, set once loading ends. */
	public ArrayList<GoogleCircleFriend> listFull;

	public ChooseFriendAdapter(HomeScreen activity, ArrayList<GoogleCircleFriend> list) {
		this.activity = activity;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(activity) : (TextView) convertView;
		final GoogleCircleFriend friend = list.get(position);
		row.setText(friend.getName());
		// Without a cached picture the default one is shown.
		Bitmap picture = RefrenceWrapper.getRefrenceWrapper(activity).getImageDownlaoder()
				.getImageFromExternalStorage(friend.getId(), activity);
		Drawable icon = picture == null ? activity.getResources().getDrawable(R.drawable.default_pic)
				: new BitmapDrawable(activity.getResources(), picture);
		row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundManager.getInstance(activity).playSound(0);
				RefrenceWrapper refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);
				refrenceWrapper.getSelectPlayerScreen().reset(activity);
				frndsSelected.add(friend.getId());
				frndsName.add(friend.getName());
				frndsLocation.add(friend.getCurrentLocation());
				frndsAge.add(friend.getAge());
				url = friend.getUrl();
				refrenceWrapper.getSelectPlayerScreen().startWaitingUi();
			}
		});
		return row;
	}
}
