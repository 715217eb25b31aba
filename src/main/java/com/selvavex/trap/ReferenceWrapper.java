/*
 * Process-wide holder for an ad image and its target URL, set and read through plain setters and
 * getters on one shared instance.
 */
package com.selvavex.trap;

import android.content.Context;
import android.graphics.Bitmap;

public class ReferenceWrapper {

	Bitmap adsImg;
	String targetUrl;
	private Context context;
	
	

	private static ReferenceWrapper wrapper;
	private ReferenceWrapper(Context context){
		this.context=context;
	}

	/**
	 * Created on the first call; later calls return that instance unchanged and ignore the context
	 * they pass.
	 */
	public static ReferenceWrapper getInstance(Context c){
		if(wrapper==null){
			wrapper=new ReferenceWrapper(c);
		}
		return wrapper;		
	}

		
	 public void setImageBitmap(Bitmap value){
         adsImg=value;
     }

     public Bitmap getImageBitmap(){
         return adsImg;
     }
     
     public void setImageTargetUrl(String value){
         targetUrl=value;
     }

     public String getImageTargetUrl(){
         return targetUrl;
     }

}
