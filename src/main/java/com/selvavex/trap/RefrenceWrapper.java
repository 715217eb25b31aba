/*
 * Keeps one process-wide shared instance that caches fonts, handlers and screen objects, and reads
 * and writes the game's settings. Each setting is stored as a string in the SharedPreferences file
 * named after the package and mirrored in an int field. Each getter re-reads its key and keeps the
 * field's current value when the key is absent. getRefrenceWrapper builds the instance on the
 * first call and then runs InitGame, which starts a background task making three network calls.
 * Per-theme puzzle counters are comma-separated strings: single-player keeps one slot per grid
 * size, and multiplayer keeps played indices followed by a next index.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;

import com.adbridge.adsdk.AdStart;
import com.dailypack.handler.DailypackHandler;
import com.data.structure.ResumeDataHandler;
import com.dorderel.wordsearchspanish.AppSqudzStorage;
import com.selvavex.adhandler.GameEventClass;
import com.selvavex.trap.network.NetworkCallback;
import com.selvavex.trap.network.NetworkHandler;
import com.selvavex.trap.potd.POTDHandler;
import com.selvavex.trap.potd.Player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class RefrenceWrapper
{
	
	public static int timeLimitPerWord = 5;
	/**
	 * Assigned only in getRefrenceWrapper, so every caller after the first gets the same object.
	 */
	static RefrenceWrapper refrenceWrapper;
	/**
	 * Application context, used by ServiceWork's network calls, which run off the main thread
	 * after the creating activity may be gone.
	 */
	private Context context;
	public static boolean asyncInProgress = false;
	/**
	 * These values are returned by the getters until a stored value is read, so the grid size
	 * index starts at 4 and the other settings start at 0.
	 */
	int currentGridSize = 4;
	int currentLanguage = 0;
	int currentTheme = 0;
	int currentGrayScale = 0;
	int currentReverseMacth = 0;
	int currentLetterSize = 0;
	int currentCase = 0;
	/**
	 * setGridSize and setCase set these flags to true, and nothing in this class sets them back to
	 * false.
	 */
	boolean isGridSizeChanged = false;
	boolean isCaseChanged = false;

	private Typeface typeface;
	private Typeface typefaceB;
	private Typeface typeface_game;

	ThemeHandler themeHandler;

	GameEventClass gameEventClassObject;
	public AppSqudzStorage storage;
	private ImageDownloader imageDownloader;
	private GameScreenMultiPlayer gameMulti;
	private SelectPlayerScreen selectPlayerScreen;
	DailypackHandler dailypackHandler;
	NetworkHandler networkHandler;
	NetworkCallback networkCallback;
	public Parcelable state;

	/**
	 * Language, theme, grayscale, reverse match and letter size are loaded into their fields here;
	 * grid size and case keep their defaults until getGridSize or getCase runs.
	 */
	public RefrenceWrapper(Activity activity)
	{
		gameEventClassObject = new GameEventClass(activity);
		context = activity.getApplicationContext();
		storage = new AppSqudzStorage(activity,"WordSearch",MyConfig.STORAGE_VERSION);
		getLanguage(activity);
		getTheme(activity);
		getGrayScale(activity);
		getReverseMatch(activity);
		getLetterSize(activity);

	}

	/**
	 * Once the instance exists, the activity passed on later calls is ignored.
	 */
	public static RefrenceWrapper getRefrenceWrapper(Activity activity)
	{
		if (refrenceWrapper == null)
		{
			refrenceWrapper = new RefrenceWrapper(activity);
			// InitGame runs only after the constructor has finished, because it passes this to the
			// network handler and starts network work.
			refrenceWrapper.InitGame(activity);
		}
		return refrenceWrapper;
	}

	public ThemeHandler getThemeHandler(Activity act)
	{
		if(themeHandler == null){
			themeHandler = new ThemeHandler(this,act);
		}
		return themeHandler;
	}

	/**
	 * Each font is loaded from assets once; after that, the context argument is not used.
	 */
	public Typeface getTypeface_game(Context ctx)
	{
		if (typeface_game == null)
			typeface_game = Typeface.createFromAsset(ctx.getAssets(),
					"font/Roboto-Bold_0.TTF");
		return typeface_game;
	}

	public Typeface getTypeface(Context ctx)
	{

		if (typeface == null)
			typeface = Typeface.createFromAsset(ctx.getAssets(),
					"font/GOTHIC.TTF");
		return typeface;
	}

	public Typeface getTypefaceBold(Context ctx)
	{

		if (typefaceB == null)
			typefaceB = Typeface.createFromAsset(ctx.getAssets(),
					"font/GOTHICB.TTF");
		return typefaceB;
	}

	/**
	 * The Constants instance is created only for what its constructor does. networkHandler must be
	 * assigned before ServiceWork starts, because doInBackground uses it directly.
	 */
	private void InitGame(final Activity activity)
	{
		new Constants(activity);
		networkHandler = getNetworkHandler();
		new ServiceWork().execute();
		
		
	}

	/**
	 * Returns an empty string unless StoreType.GOOGLE is set.
	 */
	public static String storeTypeString()
	{

		String storeString = "";

		if (StoreType.GOOGLE)
		{
			storeString = AdStart.APP_STORE_GOOGLE;
		}

		return storeString;
	}

	public int getGridSize(Activity activity)
	{

		// The key is spelled "GRID_SZIE" in storage, so renaming it would lose saved values. A
		// stored value that is not a number makes parseInt throw NumberFormatException.
		String gridSize = getRecordStore(activity, "GRID_SZIE");
		if (gridSize != null)
		{
			currentGridSize = Integer.parseInt(gridSize);
		}
		return currentGridSize;
	}

	/**
	 * value indexes Constants.GRID_SZIE and Constants.FONT_SZIE, so it must be in range for both.
	 * Any saved game is deleted first, so a game saved with the old grid is not resumed.
	 */
	public void setGridSize(Activity activity, int value,String FILE_NAME)
	{

		ResumeDataHandler.deleteSavedState(activity, FILE_NAME, GameScreen.GAME_TYPE);
		currentGridSize = value;
		isGridSizeChanged = true;
		addRecordStore(activity, "GRID_SZIE", value + "");
		// Entries have the form columns x rows: an entry such as "8x10" gives COLS 8 and ROWS 10.
		String[] grid = Constants.GRID_SZIE[value].split("x");
		GameScreen.textSize = Constants.FONT_SZIE[value];
		Constants.ROWS = Integer.parseInt(grid[1]);
		Constants.COLS = Integer.parseInt(grid[0]);
	}

	public int getLanguage(Activity activity)
	{

		String language = getRecordStore(activity, "LANGUAGE");
		if (language != null)
		{
			currentLanguage = Integer.parseInt(language);
		}
		return currentLanguage;
	}

	public void setLanguage(Activity activity, int value)
	{

		currentLanguage = value;
		addRecordStore(activity, "LANGUAGE", value + "");

	}

	public int getTheme(Activity activity)
	{

		String theme = getRecordStore(activity, "THEME");

		if (theme != null)
		{
			currentTheme = Integer.parseInt(theme);
		}
		return currentTheme;
	}

	public void setTheme(Activity activity, int value)
	{

		currentTheme = value;
		addRecordStore(activity, "THEME", value + "");

	}

	public int getGrayScale(Activity activity)
	{

		String grayScale = getRecordStore(activity, "GRAYSCALE");
		if (grayScale != null)
		{
			currentGrayScale = Integer.parseInt(grayScale);
		}
		return currentGrayScale;
	}

	public void setGrayScale(Activity activity, int value)
	{

		currentGrayScale = value;
		addRecordStore(activity, "GRAYSCALE", value + "");
	}

	public int getReverseMatch(Activity activity)
	{

		String reversMatch = getRecordStore(activity, "REVERSE_MATCH");
		if (reversMatch != null)
		{
			currentReverseMacth = Integer.parseInt(reversMatch);
		}

		return currentReverseMacth;
	}

	public void setReverseMatch(Activity activity, int value)
	{

		currentReverseMacth = value;
		addRecordStore(activity, "REVERSE_MATCH", value + "");
		Log.e("REVERSE_MATCH", value + "");
	}

	public int getLetterSize(Activity activity)
	{

		String letterSize = getRecordStore(activity, "LETTER_SIZE");
		if (letterSize != null)
		{
			currentLetterSize = Integer.parseInt(letterSize);
		}
		return currentLetterSize;
	}

	public void setLetterSize(Activity activity, int value)
	{

		currentLetterSize = value;
		addRecordStore(activity, "LETTER_SIZE", value + "");

	}

	public int getCase(Activity activity)
	{

		String caseType = getRecordStore(activity, "CASE");
		if (caseType != null)
		{
			currentCase = Integer.parseInt(caseType);
		}
		return currentCase;
	}

	public void setCase(Activity activity, int value)
	{
		isCaseChanged = true;
		currentCase = value;
		addRecordStore(activity, "CASE", value + "");
	}

	/**
	 * Returns null when the key has never been written; callers treat null as "use the default".
	 */
	public String getRecordStore(Activity activity, String key)
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	public void addRecordStore(Activity activity, String key, String value)
	{
		SharedPreferences prefs = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk before this method returns.
		editor.commit();
	}

	/**
	 * Reads the single-player counter for GameScreen.themeName at the current grid size. If the
	 * key is missing, it stores one "0" per grid size and returns 0; with three sizes, the stored
	 * value is "0,0,0". This method must run before setGridCounterIndex can write anything for the
	 * theme.
	 */
	public int getGridCounterIndex(Activity activity)
	{
		int counter = 0;
		String indexString = getRecordStore(activity, "COUNTER_"+GameScreen.themeName);
		Log.e("get grid counetr index..", indexString + " ");
		if (indexString != null) {
			String[] spli = indexString.split(",");
			int gridIndex = getGridSize(activity);
			// The stored list holds one slot per GRID_SZIE entry, so the grid index chooses the
			// slot.
			counter = Integer.parseInt(spli[gridIndex]);

		} else {
			String start = "";
			for (int i = 0; i < Constants.GRID_SZIE.length; i++) {
				if (i == Constants.GRID_SZIE.length - 1) {
					start = start + "0";
				} else {
					start = start + "0,";
				}
			}

			addRecordStore(activity,"COUNTER_"+GameScreen.themeName, start);
			Log.e("grid counter index", "***" + counter);
		}

		return counter;

	}
	/**
	 * Returns the multiplayer record as bytes: the played indices, then the next index last. A
	 * missing key gives {-1, 0}. Each value is cast to byte, so numbers above 127 wrap around.
	 */
	public byte[] getGridCounterIndex(Activity activity,String themeName)
	{
		byte[] res;
		String indexString = getRecordStore(activity, "COUNTER_MULTIPLAY_"+themeName);
		Log.e("get grid counetr index..", indexString + " ");
		if (indexString != null) {
			String[] spli = indexString.split(",");
			res = new byte[spli.length];
			for (int i = 0; i < res.length; i++) {
				res[i] =(byte) Integer.parseInt(spli[i]);
			}
		} else {
			res = new byte[2];
			res[0] = -1;
			res[1] = 0;			
		}
		Log.e("grid counter index", "***" + res);
		return res;
	}

	/**
	 * Stores counter in the slot for the current grid size. Nothing is written until
	 * getGridCounterIndex has seeded the key.
	 */
	public void setGridCounterIndex(Activity activity, int counter,String themeName)
	{

		// The theme comes from the parameter, not from GameScreen.themeName. Only the current grid
		// slot changes: "0,0,0" with grid index 1 and counter 5 becomes "0,5,0".
		String indexString = getRecordStore(activity, "COUNTER_" + themeName);
		String storeString = "";
		if (indexString != null) {
			String[] spli = indexString.split(",");
			int gridIndex = getGridSize(activity);
			spli[gridIndex] = counter + "";
			for (int i = 0; i < spli.length; i++) {
				if (i == spli.length - 1) {
					storeString = storeString + spli[i];
				} else {
					storeString = storeString + spli[i] + ",";
				}
			}


			addRecordStore(activity, "COUNTER_"+themeName, storeString);
			Log.e("set grid counetr index..", storeString + " ");
		}
		Log.e("set grid counter index", "***" + counter);
	}
	/**
	 * Stored format is the played indices followed by one final entry, the next index. The first
	 * call stores "counter,counter+1", e.g. 0 gives "0,1". With "0,1,2", counter 2 and totalGame
	 * 10, the result is "0,1,2,3". An index already played leaves the record as it is.
	 */
	public void setGridCounterIndexMultiplay(Activity activity,String themeName,int counter)
	{
		Log.e("set grid counetr index..", counter + " ");
		String indexString = getRecordStore(activity, "COUNTER_MULTIPLAY_" + themeName);
		byte[] res = null;
		if (indexString != null) {
			String[] spli = indexString.split(",");
			ArrayList<Byte> list = new ArrayList<>();
			int i;
			// The last entry is the stored next index, so it is left out of the played list.
			for (i = 0; i <( spli.length-1); i++) 
			{
				list.add(Byte.parseByte(spli[i]));
			}

			// Casting the counter to byte matches how the entries were parsed.
			if(!list.contains((byte) counter))
			{
				// There are two more slots than the played list: one for the new played counter
				// and one for the next index.
				res = new byte[list.size()+2];

				for ( i= 0; i < list.size(); i++) {
					res[i] =list.get(i);
				}
				res[i] = (byte)counter;
				
				// The next index moves forward only when the stored one is below counter+1. With
				// "0,1,5" and counter 2, 5 is not below 3, so the result is "0,1,2,2". With "0,9",
				// counter 9 and totalGame 10, the next index wraps around: "0,9,0".
				if(Byte.parseByte(spli[spli.length-1]) < counter+1)
				{
					if(counter >= Game.totalGame-1)
					{
						res[i+1] =0;						
					}
					else
					{
						res[i+1] = (byte) (counter+1);		
					}

				}
				else
					res[i+1] = (byte)counter;

			}
			else
				return;
			String resString = "";
			for ( i = 0; i < res.length; i++) {
				if(i == res.length-1)
					resString += res[i];
				else
					resString += res[i]+",";
			}
			// Byte.parseByte throws on stored values outside -128..127.
			addRecordStore(activity, "COUNTER_MULTIPLAY_"+themeName, resString);
			Log.e("set grid counetr index..", resString + " ");
		}
		else
			addRecordStore(activity, "COUNTER_MULTIPLAY_"+themeName, ""+counter+","+(counter+1));
	}
	/**
	 * This getter and the ones below create their object on the first call and return the same
	 * object afterwards.
	 */
	public ImageDownloader getImageDownlaoder()
	{
		if (imageDownloader == null)
		{
			imageDownloader = new ImageDownloader();

		}
		return imageDownloader;
	}

	public GameScreenMultiPlayer getGameMulti(HomeScreen homeScreen)
	{
		if (gameMulti == null)
		{
			gameMulti = new GameScreenMultiPlayer();
		}
		return gameMulti;
	}

	public SelectPlayerScreen getSelectPlayerScreen()
	{
		if (selectPlayerScreen == null)
		{
			selectPlayerScreen = new SelectPlayerScreen();
		}

		return selectPlayerScreen;
	}
	
	/**
	 * synchronized, so concurrent first callers share one DailypackHandler.
	 */
	public synchronized DailypackHandler getDailypackHandler()
	{
		if(dailypackHandler ==null)
		{
			dailypackHandler = new DailypackHandler(this);
		}
		return dailypackHandler;
	}
	public NetworkHandler getNetworkHandler()
	{
		if(networkHandler == null)
		{
			networkHandler = new NetworkHandler(this);
		}
		return networkHandler;
	}
	
	public NetworkCallback getNetworkCallback()
	{
		if(networkCallback == null)
		{
			networkCallback = new NetworkCallback();
		}
		return networkCallback;
	}
	/************************************************
	 * @Description get country name from the code providing
	 ***********************************************/
	public String getCountryName(String userCountryCode,Context con)
	{
		if(userCountryCode==null)
		{
			return null;
		}
		// The code-to-name table is cached in storage under "COUNTRY", so countries.txt is parsed
		// only while no table is stored. A code with no entry returns null.
		Object ob = storage.getRecordObject("COUNTRY");
		Log.e(ob+"", "country");
		Hashtable<String, String> hash;
		if(ob != null)
		{
			hash = (Hashtable<String, String>) ob;
		}
		else
		{
			hash = new Hashtable<>();
			try 
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getAssets().open("countries.txt"), "UTF-8"));

				String line = null;
				while ((line = br.readLine()) != null)
				{
					// Dots are removed before the split on "-": a line such as "IN - India." gives
					// code "IN" and name "India".
					line = line.replace(".", "").trim();
					String code = line.split("-")[0].trim();
					String name = line.split("-")[1].trim();
					Log.e("word..."+code, "hint..."+name);
					hash.put(code, name);
				}
				br.close();

			} 
			catch (IOException e1) 
			{
			}
			// If reading fails, the entries read so far are still stored, and later calls use that
			// table.
			storage.addRecordStore("COUNTRY", hash);
		}
		return hash.get(userCountryCode);
	}
	/************************************************
	 * @Description Check for connectivity
	 ***********************************************/
	public boolean internetConnected(Activity act)
	{
		// Returns false when there is no active network or the active network is not connected.
		ConnectivityManager connectivityManager = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Kept only in memory on the shared instance, so it survives screen changes but not the end of
	 * the process.
	 */
	public void setGridViewState(Parcelable state){
		this.state=state;
		
	}
	public Parcelable getGridViewState(){
		return state;
	}

	/**
	 * First formats the date as yyyy-MM-dd, then POTDHandler converts it to day, full month name
	 * and year.
	 */
	public String getDateWithFormatDDMMMYYYY(Date date)
	{
		String fDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
		return POTDHandler.formateDateFromstring("yyyy-MM-dd","dd-MMMM-yyyy", fDate);
	}
	
	/**
	 * Field order is fixed: date, device id, name, picture, score, game time, id. Any reader must
	 * use these positions.
	 */
	private Object returnVector(Player p)
	{
		Vector<String> vec = new Vector<>();
		vec.add(p.getDate());
		vec.add(p.getDeviceId());
		vec.add(p.getPlayerName());
		vec.add(p.getProfilePic());
		vec.add(p.getScore());
		vec.add(p.getGametime());
		vec.add(p.getId());
		return vec;
	}

	/**
	 * Runs the daily pack, interstitial word count and player-of-the-day calls in that order on a
	 * background thread. The other callbacks do nothing.
	 */
	private class ServiceWork extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			// Uses networkHandler set by InitGame and the application context set in the
			// constructor.
			networkHandler.dailyPackCall(context);
			networkHandler.getWordCountForGameInterstitial(context);
			networkHandler.getPlayeroftheDay(context);
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(String result) {

		}

	}
}
