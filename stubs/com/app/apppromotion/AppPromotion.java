// Stand-in for the AppPromotion library (com.app.apppromotion): promotes nothing.
package com.app.apppromotion;

import android.app.Activity;

public class AppPromotion {
	public AppPromotion(Activity activity, String store) {
	}

	public void intialize() {
	}
}
