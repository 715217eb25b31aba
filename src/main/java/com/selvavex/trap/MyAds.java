/*
 * Helpers that each build an empty, centered LinearLayout; showSmallAd adds it as a child of the
 * given frame.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MyAds {
	  public static void showSmallAd(Activity context,RelativeLayout adFrame) 
	  {
		   LinearLayout ln=new LinearLayout(context);
	   		    ln.setGravity(Gravity.CENTER);
	   		    adFrame.addView(ln);
	  }
	  public static void showLargeAd(Activity context,LinearLayout adFrame) 
	  {
		   LinearLayout ln=new LinearLayout(context);
		   ln.setGravity(Gravity.CENTER);
	  }
}
