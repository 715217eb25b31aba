/*
 * Shows a Google Play Games leaderboard for the locally stored high score: after sign-in it
 * submits that score, then fills a top-of-board row and a three-row window of ranks around the
 * player. The work is a chain of asynchronous results: loadTopScoreData fetches up to 25 top
 * scores into bufferTop, its callback always calls loadCurrentUserData, and that callback passes
 * the player's rank and its neighbours to centerDataScoreNew, which pages on from bufferTop and
 * then closes it. Because bufferTop is the state these callbacks share, the chain has to run in
 * that order. A second button resubmits the score and opens the platform leaderboard screen.
 */
package com.selvavex.trap;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adbridge.adsdk.AdStart;
import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.dorderel.wordsearchspanish.R;
import com.selvavex.basegameutils.BaseGameActivity;
import com.selvavex.basegameutils.GameHelper;
import com.selvavex.trap.network.ConnectionStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity whose sign-in callbacks from BaseGameActivity drive the load chain; onClick routes the
 * two buttons to sign-in or to the leaderboard screen.
 */
public class LB_Activity extends BaseGameActivity implements View.OnClickListener {
    /**
     * Request code passed with the leaderboard screen intent in onClick.
     */
    private static final int REQUEST_LEADERBOARD = 100;
    Button btnShowLB, btnSignIn;
    /**
     * The activity itself, held once so the anonymous result callbacks can use it for toasts and
     * helpers.
     */
    final Context context = this;
    BridgeBannerView banner;
    RelativeLayout.LayoutParams lp;

    ImageView topLBPImg, crntLBPImg;
    /**
     * The board that scores are loaded from, set in onCreate to R.string.leaderboard_id, the one
     * that score submission and the leaderboard screen use.
     */
    private static String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    /**
     * Non-cancelable progress dialog, shown when the top scores are requested and dismissed by
     * loadCurrentUserData as soon as it issues its own request.
     */
    ProgressDialog pDialog;
    /**
     * Created in onCreate only when StoreType.GOOGLE is set; loginGPGS starts interactive sign-in
     * through it.
     */
    GameHelper gameHelper;
    RefrenceWrapper refrenceWrapper;
    ConnectionStatus connectionStatus;
    /**
     * Top-scores page shared by all three load steps: set in the loadTopScoreData callback, used
     * by centerDataScoreNew as the page to continue from, and closed either on the no-score path
     * of loadCurrentUserData or in the finally of centerDataScoreNew.
     */
    LeaderboardScoreBuffer bufferTop = null;
    /**
     * Containers for the lower and upper rows of the rank window; each is made visible only when
     * its row receives data.
     */
    LinearLayout lLayRankP, lLayRank2;
    ImageView ivLB_PImage, ivLB_NImage;

    /**
     * Rank 1 row, filled from the first top-scores entry, plus the text view showing the player's
     * stored score.
     */
    TextView tvDialogTopLBName, tvDialogTopLBScore, tvDialogTopLBRank, tvUserScore;
    /**
     * Middle row of the three-rank window: the player, or a neighbour of the player, depending on
     * which case in centerDataScoreNew runs.
     */
    TextView tvDialogCrntLBName, tvDialogCrntLBScore, tvDialogCrntLBRank;
    /**
     * Upper row of the window, holding the best-ranked of the three entries shown.
     */
    TextView tvLB_NRank, tvLB_NName, tvLB_NScore;
    /**
     * Lower row of the window, holding the worst-ranked of the three entries shown.
     */
    TextView tvLB_PRank, tvLB_PName, tvLB_PScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lb_activity_new);
        // Must run before any load, since loadTopScoreData and loadCurrentUserData read this
        // static field rather than the resource.
        LEADERBOARD_ID = getString(R.string.leaderboard_id);
        // Makes the hardware volume keys adjust music volume while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        refrenceWrapper = RefrenceWrapper.getRefrenceWrapper(this);
        AdStart.setUpInGameInterstitial(this);
        TextView topTextView = (TextView) findViewById(R.id.topTextView);
        topTextView.setTypeface(RefrenceWrapper.getRefrenceWrapper(this).getTypefaceBold(this));
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        btnShowLB = (Button) findViewById(R.id.btnShowLB);

        tvDialogTopLBName = (TextView) findViewById(R.id.tvDialogTopLBName);
        tvDialogTopLBScore = (TextView) findViewById(R.id.tvDialogTopLBScore);
        tvDialogTopLBRank = (TextView) findViewById(R.id.tvDialogTopLBRank);
        tvUserScore = (TextView) findViewById(R.id.tvUserScore);

        tvDialogCrntLBName = (TextView) findViewById(R.id.tvDialogCrntLBName);
        tvDialogCrntLBScore = (TextView) findViewById(R.id.tvDialogCrntLBScore);
        tvDialogCrntLBRank = (TextView) findViewById(R.id.tvDialogCrntLBRank);

        tvLB_NRank = (TextView) findViewById(R.id.tvLB_NRank);
        tvLB_NName = (TextView) findViewById(R.id.tvLB_NName);
        tvLB_NScore = (TextView) findViewById(R.id.tvLB_NScore);

        tvLB_PRank = (TextView) findViewById(R.id.tvLB_PRank);
        tvLB_PName = (TextView) findViewById(R.id.tvLB_PName);
        tvLB_PScore = (TextView) findViewById(R.id.tvLB_PScore);

        topLBPImg = (ImageView) findViewById(R.id.topLBPImg);
        crntLBPImg = (ImageView) findViewById(R.id.crntLBPImg);

        ivLB_NImage = (ImageView) findViewById(R.id.ivLB_NImage);
        ivLB_PImage = (ImageView) findViewById(R.id.ivLB_PImage);
        lLayRankP = (LinearLayout) findViewById(R.id.lLayRankP);
        lLayRank2 = (LinearLayout) findViewById(R.id.lLayRank2);

        btnSignIn.setOnClickListener(this);
        btnShowLB.setOnClickListener(this);

        connectionStatus = new ConnectionStatus(context);
        pDialog = new ProgressDialog(context);
        // Not cancelable, so back cannot dismiss it while scores load; only hideDialog closes it.
        pDialog.setCancelable(false);

        // The stored high score under key "SCORE"; when absent, the text view keeps its layout
        // text. The cast expects the record to have been stored as an Integer.
        Object score = refrenceWrapper.storage.getRecordObject("SCORE");
        if (score != null) {

            int userScore = (Integer) score;
            tvUserScore.setText(userScore + "");
        }

        // Play Games setup happens only for the GOOGLE store type; otherwise gameHelper stays
        // null.
        if (StoreType.GOOGLE) {
            if (gameHelper == null) {
                gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
                gameHelper.enableDebugLog(true);
            }
            gameHelper.setup(this);
        }
    }

    /**
     * Starts an interactive sign-in only when not yet signed in and a connection is reported; in
     * every other case, including an already signed-in user, it only reveals the sign-in button.
     */
    private void loginGPGS() {
        if (!isSignedIn() && RefrenceWrapper.getRefrenceWrapper(this).internetConnected(this)) {
            gameHelper.beginUserInitiatedSignIn();
        } else {
            btnSignIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // this is handler for back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("key code back", "*********");
            // Finishes with the slide animation, then still passes the key event on to the
            // superclass.
            this.finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same exit as the back key: finish with the slide animation. Its View parameter fits the
     * signature of a layout click handler.
     */
    public void closeSettingScreen(View v) {
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onSignInFailed() {
        Toast.makeText(getApplicationContext(), "Sign failed", Toast.LENGTH_SHORT).show();
        // The sign-in button is shown again so the user can retry through loginGPGS.
        btnSignIn.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSignInSucceeded() {
        // Submits the stored score before starting the loads; submitScore is not awaited, so the
        // two requests are not ordered against each other.
        btnSignIn.setVisibility(View.GONE);
        // Without a connection nothing is requested and the progress dialog is never shown.
        if (connectionStatus.isInternetOn()) {
            updateScore();
            loadTopScoreData();
        } else {
            Toast.makeText(this, "Check your internet connection and Retry", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSignIn) {
            try {
                loginGPGS();
            } catch (Exception e) {
                // Any exception from sign-in is shown to the user as a toast with its text.
                Toast.makeText(this, "" + e, Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == R.id.btnShowLB) {
            // Resubmits the stored score so the leaderboard screen opened next can show it; the
            // activity result comes back under REQUEST_LEADERBOARD.
            updateScore();
            try {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                        getResources().getString(R.string.leaderboard_id)), REQUEST_LEADERBOARD);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Submits the stored score, or 0 when none is stored, to the leaderboard_id board; does
     * nothing outside the GOOGLE store type. Errors are only printed and the submit result is not
     * observed, so callers cannot tell whether it was recorded.
     */
    public void updateScore() {
        if (StoreType.GOOGLE) {
            int userScore = 0;
            Object score = refrenceWrapper.storage.getRecordObject("SCORE");
            if (score != null)
                userScore = (Integer) score;
            try {
                Games.Leaderboards.submitScore(getApiClient(),
                        getResources().getString(R.string.leaderboard_id), userScore);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * First step of the load chain; its callback hands on to loadCurrentUserData whatever happens.
     */
    public void loadTopScoreData() {

        pDialog.setMessage("loading...");

        // The dialog stays up until loadCurrentUserData issues its request.
        showDialog();
        // Requests up to 25 all-time public top scores; the final true forces a fresh load instead
        // of cached data.
        Games.Leaderboards.loadTopScores(getApiClient(), LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 25, true).setResultCallback(
                new ResultCallback<Leaderboards.LoadScoresResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadScoresResult rs) {

                        try {
                            // Kept in the field, not a local, because centerDataScoreNew pages
                            // from it later.
                            bufferTop = rs.getScores();
                            Log.e("bufferTop_Scores", "" + bufferTop);
                            // Index 0 is the best-ranked entry; on an empty board get(0) throws
                            // and the catch shows a toast instead of filling the row.
                            String name = bufferTop.get(0).getScoreHolderDisplayName();
                            String score = bufferTop.get(0).getDisplayScore();
                            Uri pp = bufferTop.get(0).getScoreHolderIconImageUri();

                            tvDialogTopLBName.setText(name);
                            tvDialogTopLBScore.setText(score);
                            // The icon is loaded through ImageManager only when the entry has one;
                            // otherwise the view keeps its previous image.
                            if (pp != null) {
                                ImageManager im = ImageManager.create(getApplicationContext());
                                // findViewById on a view with that same id returns the view
                                // itself, so the image loads into topLBPImg.
                                im.loadImage((ImageView) topLBPImg.findViewById(R.id.topLBPImg), pp);
                            }
                        } catch (Exception e) {
                            Log.e("score", "get Exception=" + e);
                            Toast.makeText(getApplicationContext(), "Gayo", Toast.LENGTH_SHORT).show();
                        } finally {
                            // bufferTop stays open: centerDataScoreNew pages from it and closes it.
                            // The call sits in finally, so the player's own row is requested even
                            // when the top entry could not be read.
                            loadCurrentUserData();

                        }
                    }
                });
    }

    /**
     * Second step: loads the signed-in player's all-time public entry and chooses one of two
     * window layouts from its rank.
     */
    public void loadCurrentUserData() {

        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(@NonNull Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        // No score: the player has no entry on the board, or the load failed.
                        if (loadPlayerScoreResult.getScore() == null) {
                            // Closed here because centerDataScoreNew, which otherwise closes
                            // bufferTop, is not reached on this path.
                            bufferTop.close();
                            return;
                        }
                        // Rank narrowed from long to int so centerDataScoreNew can do index
                        // arithmetic on it.
                        int crRnk = (int) loadPlayerScoreResult.getScore().getRank();
                        String crntUserName = loadPlayerScoreResult.getScore().getScoreHolderDisplayName();
                        String crntUserScore = loadPlayerScoreResult.getScore().getDisplayScore();
                        Uri crntUserUri = loadPlayerScoreResult.getScore().getScoreHolderIconImageUri();
                        // Rank 1 case: the player goes in the upper row and the next two ranks
                        // fill the rest, e.g. rank 1 calls centerDataScoreNew(1, 2, 3, true).
                        if (crRnk == 1) {
                            lLayRank2.setVisibility(View.VISIBLE);
                            // The "st" suffix is written only in this branch, which is reached
                            // only for rank 1.
                            tvLB_NRank.setText(crRnk + "st");
                            tvLB_NRank.setTextColor(Color.MAGENTA);
                            tvLB_NName.setText(crntUserName + "");
                            tvLB_NName.setTextColor(Color.RED);

                            tvLB_NScore.setText(crntUserScore + "");
                            tvLB_NScore.setTextColor(Color.BLUE);
                            if (crntUserUri != null) {
                                ivLB_NImage.setImageURI(Uri.parse(crntUserUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) ivLB_NImage.findViewById(R.id.ivLB_NImage), crntUserUri);
                            }
                            centerDataScoreNew(crRnk,crRnk+1,crRnk+2,true);

                        } else {
                            // Any other rank: the player fills the middle row and the neighbours
                            // are the ranks just above and below, e.g. rank 7 calls
                            // centerDataScoreNew(7, 6, 8, false).
                            tvDialogCrntLBRank.setText("" + crRnk);
                            tvDialogCrntLBName.setText(crntUserName + "");
                            tvDialogCrntLBScore.setText("" + crntUserScore);


                            if (crntUserUri != null) {
                                crntLBPImg.setImageURI(Uri.parse(crntUserUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) crntLBPImg.findViewById(R.id.crntLBPImg), crntUserUri);
                            }
                            centerDataScoreNew(crRnk,crRnk-1,crRnk+1,false);

                        }
                    }//end of onReult method
                });
        // Runs right after the request is issued, not inside the callback, so the dialog closes
        // before the player's score arrives.
        hideDialog();

    }// ending currentUSer


    /**
     * Third step: pages on from bufferTop and fills the window rows by rank. rankC is the player's
     * rank, rankX and rankY the other two ranks to show, and isTop selects the rank 1 layout.
     * Entries are read at index rank minus one, which matches only while the returned page begins
     * at rank 1 with no gaps; an index past the page makes get throw, and the catch leaves rows
     * already set as they are.
     */
    public void centerDataScoreNew(final int rankC, final int rankX, final int rankY, final boolean isTop) {
        // Asks for up to 25 entries continuing from bufferTop, with direction argument 0; the
        // result is a separate buffer, closed in finally.
        Games.Leaderboards.loadMoreScores(getApiClient(), bufferTop, 25,
                0).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(Leaderboards.LoadScoresResult rs) {
                LeaderboardScoreBuffer bufferCenter = null;
                try {
                    bufferCenter = rs.getScores();
                    Log.e("bufferCenter", bufferCenter + "");
                    String details = "";
                    // Copies every entry into scoreList in order and builds a details string of
                    // names and ranks; scoreList is what the last-place branch reads.
                    Iterator<LeaderboardScore> it = bufferCenter.iterator();
                    List<LeaderboardScore> scoreList = new ArrayList<>();
                    while (it.hasNext()) {
                        LeaderboardScore temp = it.next();
                        scoreList.add(temp);
                        details += "player:" + temp.getScoreHolderDisplayName() + " Rank:" + temp.getDisplayRank() + "\n";
                    }

                    // Rank 1 layout: the player already fills the upper row, so this fills the
                    // middle row with rank 2 and the lower row with rank 3.
                    if (isTop) {

                        // With rankX 2, index 1 holds rank 2 when the page starts at rank 1;
                        // isDataValid is checked before the entry is read.
                        if (bufferCenter.get(rankX - 1).isDataValid()) {
                            String nameX = bufferCenter.get(rankX - 1).getScoreHolderDisplayName();
                            String scoreX = bufferCenter.get(rankX - 1).getDisplayScore();
                            Uri ppX = bufferCenter.get(rankX - 1).getScoreHolderIconImageUri();
                            tvDialogCrntLBName.setText(nameX + "");
                            tvDialogCrntLBRank.setText("" + bufferCenter.get(rankX - 1).getDisplayRank());
                            tvDialogCrntLBScore.setText(scoreX + "");
                            if (ppX != null) {
                                crntLBPImg.setImageURI(Uri.parse(ppX + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) crntLBPImg.findViewById(R.id.crntLBPImg), ppX);
                            }

                        } else {
                            Toast.makeText(context, "Centered Else Run 2nd Pos..", Toast.LENGTH_SHORT).show();
                        }
                        // With rankY 3, index 2 holds rank 3; the lower row is made visible only
                        // once its data is present.
                        if (bufferCenter.get(rankY - 1).isDataValid()) {
                            String nameY = bufferCenter.get(rankY - 1).getScoreHolderDisplayName();
                            String scoreY = bufferCenter.get(rankY - 1).getDisplayScore();
                            Uri ppY = bufferCenter.get(rankY - 1).getScoreHolderIconImageUri();

                            lLayRankP.setVisibility(View.VISIBLE);
                            tvLB_PName.setText(nameY + "");
                            tvLB_PRank.setText("" + bufferCenter.get(rankY - 1).getDisplayRank());
                            tvLB_PScore.setText(scoreY + "");
                            if (ppY != null) {
                                ivLB_PImage.setImageURI(Uri.parse(ppY + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) ivLB_PImage.findViewById(R.id.ivLB_PImage), ppY);
                            }
                        } else {
                            Toast.makeText(context, "Centered Else Run 3rd Pos..", Toast.LENGTH_SHORT).show();
                        }
                    }//end of isTop


                    else {


                        // The player is the last entry returned, so no rank below exists and the
                        // window shifts up, putting the player in the lower row. E.g. rankC 5 as
                        // last of five entries puts index 4 (rank 5) in the lower row, index 3
                        // (rank 4) in the middle and index 2 (rank 3) in the upper row.
                        if ((int) scoreList.get(scoreList.size() - 1).getRank() == rankC) {

                            //for last Posion
                            lLayRankP.setVisibility(View.VISIBLE);
                            // scoreList holds the entries in the same order as bufferCenter, so
                            // index rankC-1 is the player here too.
                            tvLB_PRank.setText(scoreList.get(rankC - 1).getDisplayRank() + "");
                            tvLB_PRank.setTextColor(Color.MAGENTA);
                            tvLB_PName.setText(scoreList.get(rankC - 1).getScoreHolderDisplayName() + "");
                            tvLB_PName.setTextColor(Color.RED);

                            tvLB_PScore.setText(scoreList.get(rankC - 1).getDisplayScore() + "");
                            tvLB_PScore.setTextColor(Color.BLUE);
                            Uri crntUserUri = scoreList.get(rankC - 1).getScoreHolderIconImageUri();

                            if (crntUserUri != null) {
                                ivLB_PImage.setImageURI(Uri.parse(crntUserUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) ivLB_PImage.findViewById(R.id.ivLB_PImage), crntUserUri);
                            }

                            //third pos data
                            tvDialogCrntLBRank.setText(scoreList.get(rankC - 2).getDisplayRank() + "");

                            tvDialogCrntLBName.setText(scoreList.get(rankC - 2).getScoreHolderDisplayName() + "");

                            tvDialogCrntLBScore.setText(scoreList.get(rankC - 2).getDisplayScore() + "");

                            Uri aboveUri = scoreList.get(rankC - 2).getScoreHolderIconImageUri();

                            if (aboveUri != null) {
                                crntLBPImg.setImageURI(Uri.parse(aboveUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) crntLBPImg.findViewById(R.id.crntLBPImg), aboveUri);
                            }
                            //second pos data


                            tvLB_NRank.setText(scoreList.get(rankC - 3).getDisplayRank() + "");
                            tvLB_NName.setText(scoreList.get(rankC - 3).getScoreHolderDisplayName() + "");
                            tvLB_NScore.setText(scoreList.get(rankC - 3).getDisplayScore() + "");
                            Uri twoAboveUri = scoreList.get(rankC - 3).getScoreHolderIconImageUri();

                            if (twoAboveUri != null) {
                                ivLB_NImage.setImageURI(Uri.parse(twoAboveUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) ivLB_NImage.findViewById(R.id.ivLB_NImage), twoAboveUri);
                            }

                        } else {
                            // Usual case, the player mid-window. E.g. rankC 4, rankX 3, rankY 5
                            // puts index 3 in the middle row, index 2 in the upper row and index 4
                            // in the lower row; the colours mark the player's row.
                            tvDialogCrntLBRank.setText("" + bufferCenter.get(rankC - 1).getDisplayRank());
                            tvDialogCrntLBRank.setTextColor(Color.MAGENTA);
                            tvDialogCrntLBName.setText("" + bufferCenter.get(rankC - 1).getScoreHolderDisplayName());
                            tvDialogCrntLBName.setTextColor(Color.RED);
                            tvDialogCrntLBScore.setText("" + bufferCenter.get(rankC - 1).getDisplayScore());
                            tvDialogCrntLBScore.setTextColor(Color.BLUE);
                            Uri crntUserUri = bufferCenter.get(rankC - 1).getScoreHolderIconImageUri();

                            if (crntUserUri != null) {
                                crntLBPImg.setImageURI(Uri.parse(crntUserUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) crntLBPImg.findViewById(R.id.crntLBPImg), crntUserUri);
                            }

                            // rankX is rankC-1 and rankC is at least 2 on this path, so this index
                            // is never negative.
                            String nameX = bufferCenter.get(rankX - 1).getScoreHolderDisplayName();
                            String scoreX = bufferCenter.get(rankX - 1).getDisplayScore();
                            Uri ppX = bufferCenter.get(rankX - 1).getScoreHolderIconImageUri();

                            tvLB_NName.setText(nameX + "");
                            tvLB_NScore.setText(scoreX + "");
                            tvLB_NRank.setText(bufferCenter.get(rankX - 1).getDisplayRank() + "");

                            // Same URI as ppX; the upper row container is made visible only when
                            // this neighbour has an icon URI.
                            Uri aboveUri = bufferCenter.get(rankX - 1).getScoreHolderIconImageUri();
                            if (aboveUri != null) {
                                lLayRank2.setVisibility(View.VISIBLE);
                                ivLB_NImage.setImageURI(Uri.parse(aboveUri + ""));
                                ImageManager im = ImageManager.create(getApplicationContext());
                                im.loadImage((ImageView) ivLB_NImage.findViewById(R.id.ivLB_NImage), aboveUri);

                            }


                            // The player is not the last entry here, so index rankY-1, equal to
                            // rankC, lies inside the page when ranks are contiguous; isDataValid
                            // is checked before reading it.
                            if (bufferCenter.get(rankY - 1).isDataValid()) {
                                String nameY = bufferCenter.get(rankY - 1).getScoreHolderDisplayName();
                                String scoreY = bufferCenter.get(rankY - 1).getDisplayScore();

                                lLayRankP.setVisibility(View.VISIBLE);
                                tvLB_PName.setText(nameY + "");
                                tvLB_PScore.setText(scoreY + "");
                                tvLB_PRank.setText(bufferCenter.get(rankY - 1).getDisplayRank() + "");
                                Uri belowUri = bufferCenter.get(rankY - 1).getScoreHolderIconImageUri();
                                if (belowUri != null) {
                                    ivLB_PImage.setImageURI(Uri.parse(belowUri + ""));
                                    ImageManager im = ImageManager.create(getApplicationContext());
                                    im.loadImage((ImageView) ivLB_PImage.findViewById(R.id.ivLB_PImage), belowUri);

                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "3rd position Gone", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } catch (Exception e) {
                    // Errors such as an index past the page are only printed; rows filled before
                    // the error stay on screen.
                    e.printStackTrace();
                } finally {

                    // Both buffers are released here on every outcome, ending the chain; bufferTop
                    // must not be read after this.
                    bufferTop.close();
                    bufferCenter.close();
                }
            }
        });
    }


    /**
     * Shows the progress dialog only if it is not already up, so repeated loads do not show it
     * twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only a showing dialog, so calling this with none visible does nothing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
