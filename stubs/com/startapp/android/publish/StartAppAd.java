// Stand-in for the StartApp ad SDK's StartAppAd: no splash and no ads are shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public static void disableSplash() {
	}

	public static void showAd(Context context) {
	}
}
