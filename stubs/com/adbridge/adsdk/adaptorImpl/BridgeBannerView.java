// Stand-in for the adbridge ad SDK's BridgeBannerView: an empty view that shows no banner.
package com.adbridge.adsdk.adaptorImpl;

import android.content.Context;
import android.widget.FrameLayout;

public class BridgeBannerView extends FrameLayout {
	public BridgeBannerView(Context context) {
		super(context);
	}

	public void onResume() {
	}
}
