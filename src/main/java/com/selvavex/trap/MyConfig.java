/*
 * Holds app-wide constants and a few mutable globals: service endpoints, call names, storage and
 * app version labels, an ads counter and update-state codes.
 */
package com.selvavex.trap;

import android.graphics.Bitmap;

public class MyConfig {
	
	 public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/pages/Example-Page/000000000000000";
	 /**
	  * The game server, set by the system property wordsearch.server (the stand-in in stubs/server).
	  */
	 public static final String SERVER = System.getProperty("wordsearch.server", "http://127.0.0.1:8080");
	 /**
	  * The three endpoint strings are built from SERVER when the class initializes, so the system
	  * property must be set before MyConfig is first used.
	  */
	 public static final String SERVER_URL = SERVER + "/WordSearchService/ser";
	 public static final String AD_SERVER_URL = SERVER + "/wordSearch/wordCount/";
	 public static final String GET_UPDATE_STATE_SERVER_URL = SERVER + "/wordSearch/playeroftheday/";
	 public static final String PAGE_ID_MODI = "177526890164";
	 public static final String PAGE_ID_RAHUL = "24967709920";
	 public static final String PAGE_ID_MY_PAGE = "000000000000000";
	 /**
	  * CURRENT_DATE, POTD_DATE, AdsCount, updateState and POTD_DP are not final, so they act as
	  * shared state that other code may overwrite.
	  */
	 public static String CURRENT_DATE = "";
	 public static String POTD_DATE = "";
	 public static final int STORAGE_VERSION = 1;
	 public static final String APP_NAME = "WordSearch";
	 public static final String APP_VERSION = "1.0";
	 public static final String ADSCOUNT_KEY = "AdsCount";
	 public static final String CALLNAME_WORDCOUNT = "wc";
	 public static final String CALLNAME_PLAYEROFTHEDAY = "playeroftheday";
	 public static final String CALLNAME_GETUPDATESTATE = "potd";
	 public static final String CALLNAME_GETPLAYEROFTHEDAY = "getplayeroftheday";
	 public static int AdsCount = 5;
	 public static byte updateState;
	 /**
	  * These byte codes have the same type as updateState, which starts at 0, equal to
	  * NOTHINGTOSHOW.
	  */
	 public static final byte NOTHINGTOSHOW = 0;
	 public static final byte COMINGSOON = 1;
	 public static final byte GETUPDATES = 2;
	 public static final String GOOGLE_URL = "https://play.google.com/store/apps/details?id=com.example.wordsearch";
	 public static String getUpdateUrl = "https://www.facebook.com/examplestudio?fref=nf";
	 public static Bitmap POTD_DP;
	
	 
}
