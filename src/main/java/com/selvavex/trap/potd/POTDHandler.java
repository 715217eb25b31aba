/*
 * Static helpers for the player-of-the-day feature. They persist the local player, the current
 * player of the day and a login flag in one private SharedPreferences file, reformat date strings,
 * and fetch, encode and crop profile pictures. The local player and the player of the day use
 * separate key sets in the same file, so writing one leaves the other intact. Each preference
 * method re-fetches the file into the shared static mPrefs before reading or writing. The
 * circular-bitmap helper works through a one-shot layout listener, so its drawing happens after
 * the view is laid out, not when the method returns.
 */
package com.selvavex.trap.potd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.dorderel.wordsearchspanish.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class POTDHandler {

    public static final String pendingPOTDHit = "POTD_PENDING_HIT";
    // Save shared preferences
    private static SharedPreferences mPrefs;
    /**
     * Keys for the local player's fields; a key that was never written reads back as null.
     */
    public static final String id = "PLAYER_ID";
    public static final String playerName = "PLAYER_NAME";
    public static final String profilePic = "PROFILE_PIC";
    public static final String date = "PLAYER_DATE";
    public static final String score = "PLAYER_SCORE";
    public static final String deviceId = "DEVICE_ID";
    public static final String gameTime = "GAME_TIME";
    Context context;

    private static String prefName = "potd";

    /**
     * Builds a Player from seven keys; any field never saved comes back null, so callers can get a
     * partly filled player.
     */
    public static Player getPlayerFromPref(Context ctxt) {
        Player player = new Player();
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        player.setId(mPrefs.getString(id, null));
        player.setPlayerName(mPrefs.getString(playerName, null));
        player.setProfilePic(mPrefs.getString(profilePic, null));
        player.setDate(mPrefs.getString(date, null));
        player.setScore(mPrefs.getString(score, null));
        player.setDeviceId(mPrefs.getString(deviceId, null));
        player.setGametime(mPrefs.getString(gameTime, null));

        return player;
    }

    /**
     * Writes all seven fields in one editor and commits; putString with a null value removes that
     * key, so the field reads back as null later.
     */
    public static void setPlayerToPref(Context ctxt, Player player) {
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(id, player.getId());
        editor.putString(playerName, player.getPlayerName());
        editor.putString(profilePic, player.getProfilePic());
        editor.putString(date, player.getDate());
        editor.putString(score, player.getScore());
        editor.putString(deviceId, player.getDeviceId());
        editor.putString(gameTime, player.getGametime());
        editor.commit();
    }

    // For POTD details

    public static final String potdName = "POTD_NAME";
    /**
     * Keys for the player of the day; they differ from the local player's keys and include no game
     * time.
     */
    public static final String potdScore = "POTD_SCORE";
    public static final String potdDate = "POTD_DATE";
    public static final String potdProfilePic = "POTD_PROFILE_PIC_URL";
    public static final String potdDeviceId = "POTD_DEVICE_ID";
    public static final String potdFBId = "POTD_FB_ID";

    /**
     * The id comes from the potdFBId key, and game time stays unset because no key holds it.
     */
    public static Player getPOTDFromPref(Context ctxt) {
        Player player = new Player();
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        player.setPlayerName(mPrefs.getString(potdName, null));
        player.setScore(mPrefs.getString(potdScore, null));
        player.setDate(mPrefs.getString(potdDate, null));
        player.setProfilePic(mPrefs.getString(potdProfilePic, null));
        player.setDeviceId(mPrefs.getString(potdDeviceId, null));
        player.setId(mPrefs.getString(potdFBId, null));

        return player;
    }

    public static void setPOTDToPref(Context ctxt, Player player) {
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putString(potdDeviceId, player.getDeviceId());
        editor.putString(potdName, player.getPlayerName());
        editor.putString(potdScore, player.getScore());
        editor.putString(potdDate, player.getDate());
        editor.putString(potdProfilePic, player.getProfilePic());
        editor.putString(potdFBId, player.getId());

        editor.commit();
    }

    // For storing the login status in shared preference

    public static String prefNameLoginStatus = "fblogin";

    /**
     * The flag sits in the same file as the players, under the prefNameLoginStatus key, and reads
     * false until setLoginStatusToPref has run; no method here writes false.
     */
    public static boolean getLoginStatusFromPref(Context ctxt) {
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return mPrefs.getBoolean(prefNameLoginStatus, false);
    }

    public static void setLoginStatusToPref(Context ctxt) {
        mPrefs = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putBoolean(prefNameLoginStatus, true);

        editor.commit();
    }

    /**
     * Parses inputDate with inputFormat and formats the result with outputFormat, both in the
     * default locale. On a ParseException it logs and returns an empty string instead of throwing.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());

        try {
            Date date = df_input.parse(inputDate);
            outputDate = df_output.format(date);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /**
     * Opens a connection to a profile picture URL built from userID and decodes the response body;
     * decodeStream returns null if the bytes are not a decodable image, and network exceptions
     * propagate to the caller.
     */
    public static Bitmap getFacebookProfilePicture(String userID) throws SocketException, SocketTimeoutException,
            MalformedURLException, IOException, Exception {
        String imageURL;
        Bitmap bitmap = null;
        imageURL = "http://graph.facebook.com/" + userID + "/picture?type=small";

        URL url = new URL(imageURL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream input = connection.getInputStream();
        bitmap = BitmapFactory.decodeStream(input);

        input.close();
        return bitmap;
    }

    // Encodes the bitmap as PNG into a base64 string
    public static String inputBitmap(Bitmap b) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument 0 is ignored; a null bitmap skips compression,
        // and the result encodes zero bytes.
        if (b != null) {
            b.compress(Bitmap.CompressFormat.PNG, 0, baos);
        }

        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Shared by every call of getCicularBitmap; each layout callback overwrites them with the size
     * it draws.
     */
    static int actualheight;
    static int actualwidth;

    /**
     * Returns b at once and unchanged; the circular image is made later in the listener, which
     * puts it straight into imageView.
     */
    public static Bitmap getCicularBitmap(final Context activity, final Bitmap b, final ImageView imageView) {
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = b;
                // A null source falls back to the default_profile drawable, so the listener always
                // has a bitmap to crop.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_profile);
                }
                actualheight = imageView.getHeight();
                actualwidth = imageView.getHeight();
                // Before layout the view can report zero size; the target then becomes a square of
                // half the source height, e.g. a bitmap 200 pixels high gives 100 by 100.
                if (actualheight == 0 || actualwidth == 0) {
                    actualheight = bitmap.getHeight() / 2;
                    actualwidth = actualheight;
                }

                // extractThumbnail scales and center-crops to the target size; if it throws, the
                // uncropped bitmap feeds the shader, and CLAMP repeats its edge pixels beyond its
                // bounds.
                try {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, actualwidth, actualheight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap circleBitmap = Bitmap.createBitmap(actualwidth, actualheight, Bitmap.Config.ARGB_8888);

                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Paint paint = new Paint();
                paint.setShader(shader);
                paint.setAntiAlias(true);

                Canvas c = new Canvas(circleBitmap);
                // The circle is centered in the target with a radius of half its width and filled
                // through the shader, so the corners of the ARGB_8888 bitmap stay transparent.
                c.drawCircle(actualwidth / 2, actualheight / 2, actualwidth / 2, paint);

                imageView.setImageBitmap(circleBitmap);
                // Removing the listener makes the drawing run once; without this step, every later
                // layout pass would redraw.
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return b;

    }

    /**
     * Masks the bitmap to a circle on a canvas of the same size. An opaque circle is drawn first,
     * then SRC_IN keeps the bitmap only where that circle has pixels. The radius is half the
     * width, so a 100 by 60 bitmap gets a circle of radius 50 centered at (50, 30), cut flat at
     * top and bottom.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Returns the BitmapDrawable that the throwaway view holds right after setUrlDrawable returns,
     * which may be a cached image or the default_pic placeholder. A load that finishes later is
     * not seen here, and a drawable that is not a bitmap yields null.
     */
    public static Bitmap downloadImageFromURL(String imageURL, Context context) {

        Bitmap bitmap = null;
        ImageView iv = new ImageView(context);
        UrlImageViewHelper.setUseBitmapScaling(true);
        UrlImageViewHelper.setUrlDrawable(iv, imageURL, R.drawable.default_pic);
        Drawable drawable = iv.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            bitmap = d.getBitmap();

        }
        return bitmap;
    }

}
