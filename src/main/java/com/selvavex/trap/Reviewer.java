/*
 * Chooses the app's store page from the StoreType flags and opens it with an ACTION_VIEW intent.
 * StoreType.SAMSUNG is checked first, then StoreType.AMAZON, and the Google Play page is used when
 * neither flag is set.
 */
package com.selvavex.trap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Reviewer
{
	private static String googleReviewURL = "https://play.google.com/store/apps/details?id=com.dorderel.wordsearchspanish";
	private static String amazonReviewURL = "http://goo.gl/V3UFSN";
	private static String samsungReviewUrl = "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000891421";
	private static String samsungDownldUrl = "http://apps.samsung.com/mercury/topApps/topAppsDetail.as?COUNTRY_CODE=IND&&productId=000000525411";
	private static String googleDownldURL = "https://play.google.com/store/apps/details?id=com.dorderel.wordsearchspanish";
	private static String amazonDownldURL = "http://goo.gl/V3UFSN";

	public static void startReview(Context context)
	{
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse(Reviewer.getReviewURL()));
		// Adds clear-top and URI read and write grant flags to the view intent before it is sent.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		context.startActivity(i);
	}

	public static String getReviewURL()
	{
		if (StoreType.SAMSUNG)
		{
			return samsungReviewUrl;
		}

		if (StoreType.AMAZON)
		{
			return amazonReviewURL;
		}
		return googleReviewURL;
	}
	
	/**
	 * Uses the same flag order as getReviewURL, but returns the download pages instead of the
	 * review pages.
	 */
	public static String getDownldURL()
	{
		if (StoreType.SAMSUNG)
		{
			return samsungDownldUrl;
		}

		if (StoreType.AMAZON)
		{
			return amazonDownldURL;
		}
		return googleDownldURL;
	}
}
