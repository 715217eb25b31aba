// Stand-in for the adbridge ad SDK's AdStart: interstitials never show, banners are empty.
package com.adbridge.adsdk;

import android.app.Activity;

import com.adbridge.adsdk.adaptorImpl.BridgeBannerView;

public class AdStart {
	public static final String APP_STORE_GOOGLE = "google";

	public static void showInterstitial() {
	}

	public static void setUpInGameInterstitial(Activity activity) {
	}

	public static BridgeBannerView getBanner(Activity activity) {
		return new BridgeBannerView(activity);
	}
}
