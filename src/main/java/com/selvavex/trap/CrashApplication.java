/*
 * Application subclass that starts ACRA crash reporting when the app process starts. When a crash
 * is reported, it shows a toast with the app_crash text.
 */
package com.selvavex.trap;

import android.app.Application;

import com.dorderel.wordsearchspanish.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "",
		mode = ReportingInteractionMode.TOAST,
		mailTo = "crash.reports@mail.example",
		resToastText = R.string.app_crash)
public class CrashApplication extends Application {
 
	 @Override
	    public void onCreate() {
		 super.onCreate();
		 ACRA.init(this);
	    }
	   
}
