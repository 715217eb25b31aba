/*
 * Downloads images from a URL, saves them as JPEG files and reads them back cut to a mask shape.
 * Files go to a WORDSEARCH/images folder on external storage when it is mounted, and otherwise to
 * an app-private directory. Reading tries the external path first and falls back to the private
 * one. A loaded image is scaled to the mask width and then masked by the mask drawable.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.dorderel.wordsearchspanish.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader {
	String dirs = "WORDSEARCH/images";
	private URLConnection urlConn;
	private Bitmap bitmap;

	public Bitmap getDrawable(String strURL) {
		// Spaces become %20 so the URL parses. Any failure in opening or decoding leaves the
		// result null.
		strURL = strURL.replace(" ", "%20");
		bitmap = null;
		try {
			Log.e(strURL,"url..");
			URL url = new URL(strURL);
				urlConn = url.openConnection();
				InputStream in = urlConn.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
    /* Checks if external storage is mounted */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        
        File root = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(root.getAbsolutePath());
        int availableBytes = stat.getAvailableBlocks()*stat.getBlockSize();
        // Only the mounted state decides the result; the block figures do not affect it.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    public File getInternalDir(Context ctx) {
    	return ctx.getDir("WordSearch_images", Context.MODE_PRIVATE);
	}

	/**
	 * imageName is the URL to fetch and targetDir is the file name without the .jpg suffix.
	 * Returns true only when the JPEG was written. Synchronized, so concurrent calls on one
	 * instance run one at a time.
	 */
	public synchronized boolean saveImage(String targetDir,String imageName,Context ctx) {
		Log.e(""+imageName ,"name");
		if (targetDir != null && imageName != null) {
			File file;
			boolean save = false;
			FileOutputStream fos = null;
			Bitmap bm = getDrawable(imageName);
			
			if (!isExternalStorageWritable()) {
                File directory = getInternalDir(ctx);
                file = new File(directory, targetDir +".jpg");  

			}else {
				 File root = Environment.getExternalStorageDirectory();
		            File fileData = new File(root, dirs);
		            StatFs stat = new StatFs(root.getAbsolutePath());
		            long availableBytes = (long) stat.getAvailableBlocks()*stat.getBlockSize();
		            // The folder and its empty .nomedia file, which keeps the media scanner from
		            // listing the images, are only created when the volume reports free space.
		            if(availableBytes>0){
		            FileOutputStream out  = null;
		            if(!new File(root, dirs).exists()){
		            	System.out.println("dirs made.."+new File(root, dirs).mkdirs());
		            	File filer = new File(new File(root, dirs), ".nomedia");
		    		      try {
			               out = new FileOutputStream(filer);
			               out.close();
		            	}catch (IOException e) {
			                e.printStackTrace();
			              }
		            }
				  }

					file = new File(fileData, targetDir + ".jpg");
            }
			try {
				// Without a bitmap nothing is written and false is returned.
				if(bm==null || bm.isRecycled())
					return false;
				fos = new FileOutputStream(file);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				save = true;
				
				Log.e("saved image",imageName+".."+targetDir+"...size.."+bm.getWidth()+"*"+bm.getHeight()) ;
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch(NullPointerException e){
				e.printStackTrace();
			}
			if(bm!=null)
			{
				// The downloaded bitmap is recycled once saving is attempted; the bitmap field
				// refers to the same object.
				bm.recycle();
			}
			return save;
		}
		return false;
	}

	
	/**
	 * ctx must be an Activity, because masking casts it to one. Returns null when no file decodes.
	 */
	public Bitmap getImageFromExternalStorage(String targetDir,Context ctx) {
		File filePath = null;
		
			File root = Environment.getExternalStorageDirectory();
			File imageDir = new File(root.getAbsolutePath() + "/"+ dirs);
			filePath = new File(imageDir, targetDir + ".jpg");
			Log.e("file..",filePath.getAbsolutePath()+" ");
			
			 if(!filePath.exists()){
				File directory = getInternalDir(ctx);
		        filePath = new File(directory, targetDir +".jpg");  
		        Log.e("file..",filePath.getAbsolutePath()+" ");
			 }
		
		FileInputStream streamIn = null;
		try {
			streamIn = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap bmp = BitmapFactory.decodeStream(streamIn);
		
		try {
			streamIn.close();
		} catch(IOException e){
			e.printStackTrace();
		} catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		if(bmp==null)
			return null;
		bmp = createmaskedPic((Activity) ctx, bmp);
		return bmp;
	}
	
	private Bitmap createmaskedPic(Activity ctx, Bitmap temp) {
		
		Bitmap mask = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.mask);
		
		Bitmap finalBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(finalBitmap);
		
		// With a mask 200 wide and an image 400x300, the ratio is 0.5, so the image is scaled to
		// 200x150 and keeps its aspect.
		float ratio = mask.getWidth()/(float)temp.getWidth();
		Bitmap bmap = Bitmap.createScaledBitmap(temp, mask.getWidth(), (int)(temp.getHeight()*ratio), false);
		Paint paint =new Paint();
		paint.setColor(Color.RED);
		c.drawBitmap(bmap, 0, 0, null);
		// DST_IN keeps the drawn image only where the mask is opaque, so everything outside the
		// mask shape turns transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		c.drawBitmap(mask, 0, 0, paint);
		
		return finalBitmap;
	}
}
