/*
 * Runs the friend-selection part of a HomeScreen activity. onCreate keeps the activity, sets the
 * header typeface and wires the search box to filter the adapter's friend list by name prefix.
 * startWaitingUi asks Play Games to create a real-time room that invites the first selected
 * friend, then fills the waiting screen with that friend's name, age, location and picture. reset
 * clears the static selection lists in ChooseFriendAdapter. onCreate must run before
 * startWaitingUi, the activity must be a HomeScreen because both paths cast it, and theme must be
 * set before startWaitingUi.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.dorderel.wordsearchspanish.R;
import com.zenbezo.adapter.ChooseFriendAdapter;

public class SelectPlayerScreen  {

    private Activity activity;
	/**
	 * Set to true only at the end of startWaitingUi, once a room has been requested; nothing in
	 * this class sets it back to false.
	 */
	public boolean connected;// is connection Established
	private RefrenceWrapper refrenceWrapper;
	private TextView search;
	/**
	 * Must be assigned by the caller before startWaitingUi, which looks up this theme's name to
	 * build the room variant.
	 */
	public Theme theme;


    /**
     * The act argument is not used; the method empties whichever of the four static selection
     * lists exist and skips any that are null.
     */
    public void reset(Activity act) {

        if (ChooseFriendAdapter.frndsSelected != null) {
            ChooseFriendAdapter.frndsSelected.clear();
        }
        if (ChooseFriendAdapter.frndsLocation != null) {
            ChooseFriendAdapter.frndsLocation.clear();
        }
        if (ChooseFriendAdapter.frndsAge != null) {
            ChooseFriendAdapter.frndsAge.clear();
        }
        if (ChooseFriendAdapter.frndsName != null) {
            ChooseFriendAdapter.frndsName.clear();
        }
    }
    void onCreate(Activity act)
    {
        activity=act;
        // Kept for startWaitingUi, which needs its theme handler and image downloader.
        refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(activity);

        TextView title = (TextView)activity.findViewById(
                R.id.selectFriendsHeader);
        title.setTypeface(refrenceWrapper.getTypeface(activity));
        search = (TextView) activity.findViewById(R.id.search);

        // Filter the friend list by name prefix as the user types
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Skips filtering until the adapter and its unfiltered listFull exist, because
                // listFull is the source the visible list is rebuilt from.
                if(((HomeScreen)activity).adp==null || ((HomeScreen)activity).adp.listFull==null)
                    return;
                String text = ""+search.getText();
                Log.e("."+text, "search text");
                ((HomeScreen)activity).adp.list.clear();
                for(int j=0;j<((HomeScreen)activity).adp.listFull.size();j++)
                    if(((HomeScreen)activity).adp.listFull.get(j).getName().toUpperCase().startsWith(text.toUpperCase()))
                        ((HomeScreen)activity).adp.list.add(((HomeScreen)activity).adp.listFull.get(j));
                // Any exception from the refresh is caught and dropped.
                try {
                    ((HomeScreen)activity).adp.notifyDataSetChanged();
                }catch (Exception e){}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
	/**	Show waiting screen for start game
	 */	
	public void startWaitingUi() {


        // Precondition: frndsSelected, frndsName, frndsAge and frndsLocation each hold an entry at
        // index 0, since every one is read there below.
        if(ChooseFriendAdapter.frndsSelected!=null) {
            final RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder((HomeScreen) activity);
            rtmConfigBuilder.setMessageReceivedListener((HomeScreen) activity);
            rtmConfigBuilder.setRoomStatusUpdateListener((HomeScreen) activity);
            // Only the first selected friend is invited.
            rtmConfigBuilder.addPlayersToInvite(ChooseFriendAdapter.frndsSelected.get(0));
            ((TextView)activity.findViewById(R.id.player2)).setText(   ChooseFriendAdapter.frndsName.get(0));
            // The variant is built as decimal text and then parsed. With a theme index of 3 and a
            // FRIENDPLAY that prints as 2, "1" + "3" + "2" gives 132; the leading 1 keeps a theme
            // index of 0 from being lost as a leading zero.
            Integer variant =  Integer.valueOf("1" + refrenceWrapper.getThemeHandler(activity).getThemeIndex(theme.getName()) + HomeScreen.FRIENDPLAY);
            rtmConfigBuilder.setVariant(variant);
            ((HomeScreen) activity).keepScreenOn();
            // The room listeners registered above are the HomeScreen itself, so room and message
            // events go back to it.
            Games.RealTimeMultiplayer.create(((HomeScreen) activity).getApiClient(), rtmConfigBuilder.build());
            ((HomeScreen) activity).switchToScreen(R.id.selectFriendLayout, false);

            ((ImageView) activity.findViewById(R.id.peerDetailImg)).setImageResource(R.drawable.default_pic);
            ((ImageView) activity.findViewById(R.id.peerImg)).setImageResource(R.drawable.default_pic);
            ((ImageView)activity.findViewById(R.id.player2Img)).setImageResource(R.drawable.default_pic);
            // Loads the friend's picture off the UI thread. It reads the cached file first, and
            // only if that is missing it downloads from ChooseFriendAdapter.url and reads the file
            // again; the ImageViews are then updated through runOnUiThread.
            new Thread() {

                private Bitmap others;

                public void run() {
                    others = refrenceWrapper.getImageDownlaoder().getImageFromExternalStorage(ChooseFriendAdapter.frndsSelected.get(0), activity);
                    if(others==null) {
                        refrenceWrapper.getImageDownlaoder().saveImage(ChooseFriendAdapter.frndsSelected.get(0),ChooseFriendAdapter.url,activity);
                        others = refrenceWrapper.getImageDownlaoder().getImageFromExternalStorage(ChooseFriendAdapter.frndsSelected.get(0), activity);

                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // If no picture was found, both views keep the default picture set
                            // before the thread started; player2Img is never replaced.
                            if (others != null) {
                                ((ImageView) activity.findViewById(R.id.peerDetailImg)).setImageBitmap(others);
                                ((ImageView) activity.findViewById(R.id.peerImg)).setImageBitmap(others);

                            }

                        }


                    });


                }
            }.start();

            ((TextView) activity.findViewById(R.id.peerName)).setText(ChooseFriendAdapter.frndsName.get(0));
            // Only the first word goes to peerName1, so "Ana Ruiz" shows as "Ana".
            String[] name1 = ChooseFriendAdapter.frndsName.get(0).split(" ");
            ((TextView) activity.findViewById(R.id.peerName1)).setText(name1[0]);
            // An age of 0 is left out, and the comma appears only when both parts exist: 25 and
            // "Madrid" give "25,Madrid", 0 and "Madrid" give "Madrid", and 25 with no location
            // gives "25".
            String peerText = "";
            if(ChooseFriendAdapter.frndsAge.get(0)!=0) {
                peerText += String.valueOf(ChooseFriendAdapter.frndsAge.get(0));
            }
            if((ChooseFriendAdapter.frndsLocation.get(0)!=null)&&peerText.length()>0) {
                peerText += ","+ChooseFriendAdapter.frndsLocation.get(0);
            }else if(ChooseFriendAdapter.frndsLocation.get(0)!=null){
                peerText += ChooseFriendAdapter.frndsLocation.get(0);
            }

            ((TextView) activity.findViewById(R.id.peerDetailtxt)).setText(peerText);
            activity.findViewById(R.id.startNowLayout).setVisibility(View.VISIBLE);

            ((HomeScreen)activity).switchToScreen(R.id.waitLayout, true);
            // The waiting music starts only when the stored sound setting is on.
            if (SoundManager.getInstance(activity).getSoundStatus(activity)) {
                MyMediaPlayer.getMediaplayerWaiting(activity).startMediaPlayer1();
            }
            connected =true;
        }


	}

}
