/*
 * Shows the daily puzzle packs as a scrolling list of rows, one per pack id from the daily pack
 * handler, and starts a game or score screen when a row's button is pressed. onCreate sets up
 * fonts, the player-of-the-day view and the rows; onResume rebuilds the rows so play or replay
 * labels and scores reflect any game just finished. Packs named WS101 to WS107 are shown as the
 * calendar date from today back to six days ago. Each rebuild sums every pack's word scores into a
 * "Score" preference, raises "Final_Score" to that sum if it is higher, then resets "Score". The
 * static date and datelist let click handlers map a button back to its row.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dailypack.handler.Dailypack;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.dorderel.wordsearchspanish.R;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

public class DailyHomeScreen extends Activity  {
    /**
     * One-shot gate: set true by a row click just before sounds_on_gamescreen, which plays the
     * click and clears it.
     */
    private boolean click_buttons = false;
    /**
     * Running sum of the stored "Score" value plus the current row's score, rewritten to
     * preferences for every row.
     */
    private Long totalScore_Heyzap = 0L;
    ImageView profilePic;
    TextView topTextView;
    TextView playerNameTextView;
    TextView playerScoreTextView;
    TextView moreDetailsTextView;
    /**
     * Static, so it outlives this instance; onResume clears it whenever it finds it true, so a
     * true value affects only one resume.
     */
    public static boolean isExitFromGame = false;
    public RelativeLayout mainLayout;
    public View potdview;
    LayoutInflater inflater;
    public int gamePlayedCount = 0;
    private MediaPlayer button_clickSound;
    /**
     * Static and false only until the first onResume sets it true, so every later onResume in the
     * process, including the first one of a new instance, rebuilds the rows.
     */
    static public boolean isOnCreate = false;
    RelativeLayout fbLoginLayout, replayDailyPopUpLayout;
    /**
     * These four parallel arrays are indexed by day offset, where slot 0 holds today (WS101) and
     * slot 6 holds six days ago (WS107).
     */
    int[] dates;
    int[] month_val;
    int[] year;
    String[] month;
    static public String date = "";
    /**
     * Holds one label per pack id in row order, so a button whose id is i maps to datelist[i]; an
     * entry stays null where an id has no pack data.
     */
    static public String[] datelist;
    SharedPreferences gamePlayed;
    RefrenceWrapper refrenceWrapper;
    /**
     * Read from the "WordSearch" intent extra, which defaults to 0; here it is only logged.
     */
    public int interstitialAdOnOff;
    private int sound_on;



    /**
     * When the window regains focus, a visible overlay is made clickable again so it keeps
     * receiving taps.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if(hasFocus)
        {
            if(replayDailyPopUpLayout != null && replayDailyPopUpLayout.isShown())
            {
                replayDailyPopUpLayout.setClickable(true);

            }



            if (fbLoginLayout != null && fbLoginLayout.isShown())
            {
                fbLoginLayout.setClickable(true);
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.dailyhomescreen);

        inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);


        //Sound initialization
        button_clickSound = MediaPlayer.create(this, R.raw.click);
        // The default of 1 applies when no ON_OFF value has been saved yet.
        sound_on=SoundLoadPreferences("ON_OFF",1);

        // There are seven slots, one for each of the names WS101 to WS107.
        dates = new int[7];
        month_val = new int[7];
        year = new int[7];
        month = new String[7];
        topTextView = (TextView) findViewById(R.id.topTextView);
        topTextView.setTypeface(refrenceWrapper.getTypeface_game(DailyHomeScreen.this));
        mainLayout = (RelativeLayout) this.findViewById(R.id.main);
        // Both init methods need inflater and refrenceWrapper, which is why they run after those
        // are assigned.
        initPlayerLayout();
        initGameScreen();

        interstitialAdOnOff = getIntent().getIntExtra("WordSearch", 0);
        if(interstitialAdOnOff == 1)
        {
            Log.e("Interstitial----------Game Win----------" , "Ad Start-------------------interstitialAdOnOff   " + interstitialAdOnOff);
        }
        if(!POTDHandler.getLoginStatusFromPref(this.getApplicationContext()))
        {

        }
        // The popup is shown by onClickListener for an already-played pack, and hidden again by
        // the back key.
        replayDailyPopUpLayout = ReplayGamePopUp.createDailyReplayPopUp(this);


    }

    @Override
    protected void onResume() {
        super.onResume();


        // The first resume after onCreate skips this because onCreate already built the rows.
        // Later resumes, such as returning from GameScreen, rebuild them.
        if (isOnCreate) {
            LinearLayout ll=(LinearLayout)findViewById(R.id.mainDailyLayout);
            ll.removeAllViews();
            initGameScreen();
        }


        if(POTDHandler.getLoginStatusFromPref(this.getApplicationContext()) && fbLoginLayout != null)
        {
            fbLoginLayout.setVisibility(View.INVISIBLE);
        }
        isOnCreate=true;
        // The flag is consumed here, so only the first resume after it is set sees it true.
        if(isExitFromGame)
        {
            Log.e("Ads ready and isexit game = " , ""+isExitFromGame);
            isExitFromGame = false;
        }
        else
        {
            Log.e("Ads not ready and isexit game = " , ""+isExitFromGame);

        }


    }

    @Override
    protected void onDestroy() {
        // Releases the player created in onCreate; a click played after this point would fail.
        button_clickSound.release();
        super.onDestroy();

    }


    /**
     * Reads an int from the "Sounds" preferences file, where value is the default used when the
     * key is absent.
     */
    public int SoundLoadPreferences(String key,int value)
    {
        Log.e("inside" ,"sound load prefernece");
        SharedPreferences sharedPreferences = getSharedPreferences("Sounds", MODE_PRIVATE);
        return sharedPreferences.getInt(key, value);
    }



    /**
     * Plays the click only when SoundManager reports sound on and a button press armed
     * click_buttons. Clearing the flag afterwards stops a second call from replaying the sound.
     */
    public void sounds_on_gamescreen()
    {
        sound_on=SoundLoadPreferences("ON_OFF",1);
        if(SoundManager.getInstance(this).getSoundStatus(this)==true && click_buttons==true)
        {
            button_clickSound.start();
            click_buttons=false;
        }
    }

    /**
     * Inflates the player-of-the-day view and hides its coming-soon, updates and details sections.
     * It fills in name, score and picture only when online and the stored player has a score.
     */
    public void initPlayerLayout() {
        potdview = inflater.inflate(R.layout.potdlayout, null);
        potdview.findViewById(R.id.comingsoon).setVisibility(View.GONE);
        potdview.findViewById(R.id.getupdates).setVisibility(View.GONE);
        potdview.findViewById(R.id.potddeatils).setVisibility(View.GONE);

        moreDetailsTextView = (TextView) potdview.findViewById(R.id.moredetails);
        moreDetailsTextView.setTypeface(refrenceWrapper.getTypeface(this.getApplicationContext()));
        moreDetailsTextView.setPaintFlags(moreDetailsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        playerNameTextView = (TextView) potdview.findViewById(R.id.playernametextview);
        playerNameTextView.setTypeface(refrenceWrapper.getTypeface(this.getApplicationContext()));
        playerScoreTextView = (TextView) potdview.findViewById(R.id.playerscoretextview);
        playerScoreTextView.setTypeface(refrenceWrapper.getTypeface(this.getApplicationContext()));
        profilePic = (ImageView) potdview.findViewById(R.id.profilepicimageview);

        if (refrenceWrapper.internetConnected(this) && POTDHandler.getPOTDFromPref(this.getApplicationContext()).getScore()!=null) {
            Player player = POTDHandler.getPOTDFromPref(DailyHomeScreen.this);
            ImageView iv = new ImageView(this.getApplicationContext());
            String profilePicUrl = player.getProfilePic();
            // The drawable is read right after the request, so it is whatever the helper set
            // synchronously, such as a cached image or the placeholder. An image loaded later goes
            // to iv, not to profilePic.
            UrlImageViewHelper.setUrlDrawable(iv, profilePicUrl, R.drawable.profile_pic);
            Drawable drawable = iv.getDrawable();
            Bitmap bitmap = null;
            // Only a BitmapDrawable yields a bitmap; otherwise profilePic keeps the image from its
            // layout.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable d = (BitmapDrawable) drawable;
                bitmap = d.getBitmap();

            }
            if(bitmap!=null){
                profilePic.setAdjustViewBounds(true);
                profilePic.setImageBitmap(POTDHandler.getCroppedBitmap(bitmap));
            }
            playerNameTextView.setText(player.getPlayerName());
            // The potdscore string is a format string that takes the score as its argument.
            playerScoreTextView.setText(this.getResources().getString(R.string.potdscore, player.getScore()));
        }
    }


    /**
     * Builds one inflated row per pack id, in the handler's id order. It fills the row from the
     * pack looked up by that id, and it also updates the score preferences.
     */
    public void initGameScreen() {

        Vector idVec = refrenceWrapper.getDailypackHandler().getIdVector(this);

        Log.e(".." + idVec, "vector");
        // The array is sized to every id, not just those with pack data, so indices stay aligned
        // with the rows.
        datelist=new String[idVec.size()];
        Hashtable dailyPackHash = refrenceWrapper.getDailypackHandler().getDailyPackData(this);
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.mainDailyLayout);
        mainLinearLayout.removeAllViews();
        for (int i = 0; i < idVec.size(); i++) {
            int dailyPackId = (Integer) idVec.elementAt(i);
            Log.e("Daily Pack id", "=" + dailyPackId);
            // The key is the autoboxed Integer id, so the Hashtable must be keyed by Integer for
            // the lookup to succeed.
            Dailypack dailypack = (Dailypack) dailyPackHash.get(dailyPackId);
            View view = inflater.inflate(R.layout.daily, null);
            // The row is added before the null check, so a missing pack still leaves a blank row
            // and later rows keep index i.
            mainLinearLayout.addView(view);
            if (dailypack != null) {
                TextView date = (TextView) view.findViewById(R.id.dateTextView);
                String dailypack_name = dailypack.getDailyPackName();

                // Only the exact names WS101 to WS107 are relabelled. Any other name containing WS
                // is shown unchanged.
                if(dailypack_name.contains("WS"))
                {
                    Log.e("No net","Connection");

                    // A fresh calendar for each row means each offset is counted from the current
                    // time, not from a previous row's shifted value.
                    Calendar c = Calendar.getInstance();
                    if(dailypack_name.equals("WS101"))
                    {
                        dates[0] = c.get(Calendar.DATE);
                        month_val[0] = c.get(Calendar.MONTH);
                        year[0] = c.get(Calendar.YEAR);
                        month[0] = which_Month(month_val[0]);
                        // The label is "<day> <MonthName> <year>" with no zero padding.
                        // storing_Preferences builds today's label in the same form.
                        dailypack_name = dates[0] + " "+month[0]+ " "+year[0];
                        Log.e("Time after concatenating = " , ""+ dailypack_name);
                    }
                    if(dailypack_name.equals("WS102"))
                    {
                        // 86400000 ms is one day. Each later branch subtracts one more day, up to
                        // 518400000 ms (six days) for WS107. On the first of a month, WS102
                        // therefore rolls back to the previous month's last day, with month and
                        // year taken from the shifted calendar.
                        c.setTimeInMillis(c.getTimeInMillis() - 86400000);
                        dates[1] = c.get(Calendar.DATE);
                        month_val[1] = c.get(Calendar.MONTH);
                        year[1] = c.get(Calendar.YEAR);
                        month[1] = which_Month(month_val[1]);
                        dailypack_name = dates[1] + " "+month[1]+ " "+year[1];
                        Log.e("Time after concatenating = " , ""+ dailypack_name);
                    }
                    if(dailypack_name.equals("WS103"))
                    {
                        c.setTimeInMillis(c.getTimeInMillis() - 172800000);
                        dates[2] = c.get(Calendar.DATE);
                        month_val[2] = c.get(Calendar.MONTH);
                        year[2] = c.get(Calendar.YEAR);
                        month[2] = which_Month(month_val[2]);
                        dailypack_name = dates[2] + " "+month[2]+ " "+year[2];
                        Log.e("Time after concatenating = ", "" + dailypack_name);
                    }
                    if(dailypack_name.equals("WS104"))
                    {
                        c.setTimeInMillis(c.getTimeInMillis() - 259200000);
                        dates[3] = c.get(Calendar.DATE);
                        month_val[3] = c.get(Calendar.MONTH);
                        year[3] = c.get(Calendar.YEAR);
                        month[3] = which_Month(month_val[3]);
                        dailypack_name = dates[3] + " "+month[3]+ " "+year[3];
                        Log.e("Time after concatenating = " , ""+ dailypack_name);
                    }
                    if(dailypack_name.equals("WS105"))
                    {
                        c.setTimeInMillis(c.getTimeInMillis() - 345600000);
                        dates[4] = c.get(Calendar.DATE);
                        month_val[4] = c.get(Calendar.MONTH);
                        year[4] = c.get(Calendar.YEAR);
                        month[4] = which_Month(month_val[4]);
                        dailypack_name = dates[4] + " "+month[4]+ " "+year[4];
                        Log.e("Time after concatenating = " , ""+ dailypack_name);
                    }
                    if(dailypack_name.equals("WS106"))
                    {
                        c.setTimeInMillis(c.getTimeInMillis() - 432000000);
                        dates[5] = c.get(Calendar.DATE);
                        month_val[5] = c.get(Calendar.MONTH);
                        year[5] = c.get(Calendar.YEAR);
                        month[5] = which_Month(month_val[5]);
                        dailypack_name = dates[5] + " "+month[5]+ " "+year[5];
                        Log.e("Time after concatenating = " , ""+ dailypack_name);
                    }
                    if(dailypack_name.equals("WS107"))
                    {
                        c.setTimeInMillis(c.getTimeInMillis() - 518400000);
                        dates[6] = c.get(Calendar.DATE);
                        month_val[6] = c.get(Calendar.MONTH);
                        year[6] = c.get(Calendar.YEAR);
                        month[6] = which_Month(month_val[6]);
                        dailypack_name = dates[6] + " "+month[6]+ " "+year[6];
                        Log.e("Time after concatenating = ", "" + dailypack_name);
                    }

                }



                // Saved by row index so the click handlers can publish this row's label through
                // the static date.
                datelist[i]=dailypack_name;
                date.setText(dailypack_name);
                TextView people = (TextView) view.findViewById(R.id.peoplePlayed);
                String peoplePlayed = getResources().getString(R.string.people_played);
                String s = dailypack.getPeoplePlayed()+"";
                // parseInt throws NumberFormatException if the count is not numeric. A count of
                // zero or less is shown as "+1".
                int peopleCount = Integer.parseInt(s);
                if(peopleCount <= 0)
                {
                    s = "1";
                }
                else
                {
                    s = dailypack.getPeoplePlayed();
                }
                people.setText("+" + s + " " + peoplePlayed);
                Typeface font = refrenceWrapper.getTypeface(DailyHomeScreen.this);
                people.setTypeface(font);
                Button play = (Button) view.findViewById(R.id.play);
                // Status 1 marks a pack already played, so its button offers replay. Status 0 is
                // handled as unplayed by onClickListener.
                if (dailypack.getPackStatus() == 1) {
                    play.setText("  " + getResources().getString(R.string.replay));
                } else {
                    play.setText(getResources().getString(R.string.play));
                }

                // The button's layout id is replaced by the row index. This lets both listeners
                // recover the index through getId, with ids running from 0 to n-1.
                play.setId(i);
                play.setOnClickListener(onClickListener);
                play.setTypeface(font);

                Button score = (Button) view.findViewById(R.id.score);
                score.setOnClickListener(scoreClickListener);
                score.setId(i);
                score.setText(this.getResources().getString(R.string.score));
                score.setTypeface(font);



                TextView totalScoreTextView = (TextView) view.findViewById(R.id.totalscore);
                totalScoreTextView.setTypeface(font);
                Vector playedWordVec = dailypack.getPlayedWordVector();
                Hashtable scoreHash = dailypack.getScoreHash();

                int totalScore = 0;
                // Adds the score of every played word. The Integer cast unboxes, so a word missing
                // from scoreHash throws NullPointerException.
                for (int j = 0; j < playedWordVec.size(); j++) {
                    String word = (String) playedWordVec.elementAt(j);
                    int wordscore = (Integer) scoreHash.get(word);
                    totalScore += wordscore;



                }
                Log.e("Total SCore is" , "="+ totalScore);
                // The "Score" preference accumulates across rows within one rebuild. For example,
                // rows scoring 30 and 50 leave Score at 80 when the loop ends.
                totalScore_Heyzap = LoadTotalScore("Score",0) + totalScore;
                SaveTotalScore("Score",totalScore_Heyzap);
                Log.e("Load Total score after saving" , "="+ LoadTotalScore("Score" , 0));

                String totalScoreString = getResources().getString(R.string.total_score);
                // The row shows only its own pack's total, not the accumulated value.
                totalScoreTextView.setText(totalScoreString + " - " + totalScore + " ");

                TextView totalTimeTextView = (TextView) view.findViewById(R.id.totaltime);
                String totalTime = dailypack.getTotalTime();
                String totalTimeString = getResources().getString(R.string.total_time);
                totalTimeTextView.setText(totalTimeString + " - " + totalTime + " ");
                totalTimeTextView.setTypeface(font);

            }


        }
        // Final_Score keeps the highest sum of any rebuild. For example, Final_Score 60 with Score
        // 80 becomes 80, and a later rebuild summing 70 leaves it at 80.
        Long score_new = LoadTotalScore("Final_Score", 0);
        if(LoadTotalScore("Score", 0) > score_new)
        {
            SaveTotalScore("Final_Score",LoadTotalScore("Score", 0));
            Log.e("Total Final score saving is" , "="+ LoadTotalScore("Final_Score" , 0));
        }

        // Resetting makes the next rebuild sum from zero instead of adding to this one.
        SaveTotalScore("Score", 0);



    }

    /**
     * The index comes from the button id set in initGameScreen, and datelist must still hold the
     * matching row. The handler's current index is set before getCurrentDailypack so that it
     * returns this row's pack.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.e("aaaaaaaaaaaaaaaaaaaaaaaaaaa","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
            int index = v.getId();
            Log.e("Id is = " , ""+index);
            date = datelist[index];
            refrenceWrapper.getDailypackHandler().setCurrentIndex(index);
            Dailypack dailypack = refrenceWrapper.getDailypackHandler().getCurrentDailypack(DailyHomeScreen.this);
            String dailypack_name=dailypack.getDailyPackName();
            Log.e("Daily pack", "" + dailypack_name);
            // For an unplayed pack, it is marked played before GameScreen starts, so the rebuild
            // on return shows the replay label.
            if (dailypack.getPackStatus() == 0)
            {
                refrenceWrapper.getDailypackHandler().setCurrentDailypackPLayed(DailyHomeScreen.this);
                click_buttons=true;
                sounds_on_gamescreen();
                Intent startGame = new Intent(DailyHomeScreen.this, GameScreen.class);
                startGame.putExtra("TYPE", "daily");
                startGame.putExtra("STATE", "play");
                // dailypack_name here is the pack's own name from the handler, not the date label
                // built for the row.
                storing_Preferences(dailypack_name);
                MyConfig.CURRENT_DATE = dailypack_name;
                DailyHomeScreen.this.startActivity(startGame);

            }
            else
            {

                click_buttons=true;
                sounds_on_gamescreen();
                //show the replay popup
                replayDailyPopUpLayout.setVisibility(View.VISIBLE);
            }


        }

    }  ;


    /**
     * The get-updates button keeps its layout id and opens MyConfig.getUpdateUrl in a viewer. Any
     * other id is taken as a row index, set on the handler before ScoreScreen starts.
     */
    View.OnClickListener scoreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.getupdatebutton){
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MyConfig.getUpdateUrl));
                DailyHomeScreen.this.startActivity(i);
            }else{
                int index = v.getId();

                date = datelist[index];
                refrenceWrapper.getDailypackHandler().setCurrentIndex(index);
                Intent startGame = new Intent(DailyHomeScreen.this, ScoreScreen.class);
                DailyHomeScreen.this.startActivity(startGame);
            }

        }
    }  ;

    /**
     * Builds today's label in the same format as initGameScreen. If it equals the pack name, it
     * stores Played_Daily=1 plus the day, 0-based month and year as ints in "Daily_Game".
     */
    public void storing_Preferences(String dailypack_name)
    {
        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DATE);
        int month_val = c.get(Calendar.MONTH);  //January month = 0
        int year = c.get(Calendar.YEAR);
        String month = which_Month(month_val);
        Log.e("Date = " + date , "Month = "+month+ " Year = "+ year);

        String time = date + " "+month+ " "+ year;

        Log.e("Time after concatinating", " ="+time);

        // The return values of these four loads are not used.
        LoadPreferences("Played_Daily", 0);
        LoadPreferences("Daily_Game_Date", 0);
        LoadPreferences("Daily_Game_Month", 0);
        LoadPreferences("Daily_Game_Year", 0);
        if(time.equals(dailypack_name))
        {
            Log.e("PLaying todays", "Game");
            SavePreferences("Played_Daily", 1);
            // For a "<day> <MonthName> <year>" label, the last four characters are the year, and
            // splitting on spaces gives day, month name and year.
            String year_value=dailypack_name.substring(dailypack_name.length() - 4, dailypack_name.length());
            String[] array1=dailypack_name.split(" ");
            String date_value =array1[0];

            // array1[1] has no spaces after the split, so this split returns it unchanged.
            String month_name = array1[1].split(" ")[0];
            // This converts the month name back to the same 0-based index that Calendar.MONTH
            // uses.
            int month_value = which_Month_Number(month_name);
            if(date_value.contains(" "))
            {
                date_value = String.valueOf(dailypack_name.charAt(0));
                Log.e("Date value", " ="+date_value);
            }

            Log.e("Year value = " ,""+ year_value);
            SavePreferences("Daily_Game_Date",Integer.parseInt(date_value));
            SavePreferences("Daily_Game_Year",Integer.parseInt(year_value));
            SavePreferences("Daily_Game_Month",month_value);
            Log.e("LoadED Daily Pack after commiting value", "="+LoadPreferences("Daily_Game_Date",0)+" " +LoadPreferences("Daily_Game_Month",0)+" " +LoadPreferences("Daily_Game_Year",0));
        }
        else
        {
            Log.e("PLaying old", "Games");
        }
    }


    /**
     * Back first closes the replay popup, then the login overlay, returning true to consume the
     * key. With neither shown, it finishes the activity and returns false, and it also returns
     * false for all other keys.
     */
    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event)
    {

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("KEY bACK" , "keyBack");
            if(replayDailyPopUpLayout != null) {
                Log.e("KEY bACK", "keyBack2");
                if (replayDailyPopUpLayout.isShown()) {
                    Log.e("KEY bACK", "keyBack3");
                    replayDailyPopUpLayout.setVisibility(View.GONE);
                    Log.e("replay", "" + replayDailyPopUpLayout);
                    Log.e("KEY bACK", "keyBack4");
                    return true;
                }
            }

            if(fbLoginLayout != null && fbLoginLayout.isShown())
            {
                fbLoginLayout.setVisibility(View.GONE);
                return true;

            }

            else{
                finish();
            }

        }
        return false;
    }



    /**
     * Writes a long to the "TotalScore" file. commit writes before returning, so the loads in
     * initGameScreen see the new value.
     */
    public void SaveTotalScore(String key,long value)
    {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = getSharedPreferences("TotalScore", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns the long stored under key in "TotalScore", or value when none has been saved.
     */
    public Long LoadTotalScore(String key,long value)
    {
        SharedPreferences sharedPreferences = getSharedPreferences("TotalScore", MODE_PRIVATE);
        return sharedPreferences.getLong(key, value);
    }


    /**
     * Writes an int to the "Daily_Game" file that storing_Preferences fills.
     */
    public void SavePreferences(String key,int value)
    {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = getSharedPreferences("Daily_Game", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Log.e("Commiting value", "="+value);
        editor.putInt(key, value);
        editor.commit();
    }

    public int LoadPreferences(String key,int value)
    {
        SharedPreferences sharedPreferences = getSharedPreferences("Daily_Game", MODE_PRIVATE);
        return sharedPreferences.getInt(key, value);

    }

    /**
     * Maps a 0-based Calendar.MONTH value to an English month name. Any value outside 0 to 11
     * gives "".
     */
    public String which_Month(int num)
    {
        return (num == 0)? "January": (num == 1)? "February": (num == 2)? "March": (num == 3)? "April": (num == 4)? "May": (num == 5)? "June": (num == 6)? "July": (num == 7)? "August": (num == 8)? "September": (num == 9)? "October": (num == 10)? "November": (num == 11)? "December": "";
    }


    /**
     * This is the inverse of which_Month. An unknown name returns 0, the same result as "January".
     */
    public int which_Month_Number(String s)
    {
        return (s.equals("January"))? 0: (s.equals("February"))? 1: (s.equals("March"))? 2: (s.equals("April"))? 3: (s.equals("May"))? 4: (s.equals("June"))? 5: (s.equals("July"))? 6: (s.equals("August"))? 7: (s.equals("September"))? 8: (s.equals("October"))? 9: (s.equals("November"))? 10: (s.equals("December"))? 11: 0;
    }



/**
 * Rebuilds the rows and reruns the score bookkeeping in initGameScreen.
 */
private void updateDailyHomeScreen(){

    initGameScreen();

}
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }



    /**
     * Lets code that holds a reference to this activity close it.
     */
    public void finishScreen()
    {
         finish();
    }

}
