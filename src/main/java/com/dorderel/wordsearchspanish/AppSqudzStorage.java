/*
 * Persists serialized Java objects as byte blobs through a ContentResolver, keyed by an app name
 * and a record key. The constructor records the database version in static fields of StoreProvider
 * and builds the content authority there from the package name. Every URI built here depends on
 * that authority, so an instance must be constructed before any call. Objects go in through
 * addRecordStore, addRecords and addRecordData, and come back through getRecordObject and
 * getRecordData.
 */
package com.dorderel.wordsearchspanish;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class AppSqudzStorage {
	/** DATA_STORE */
	public static final int DATA_STORE = 2;
	/** CONTROL_STORE */
	public static final int CONTROL_STORE = 1;
	String[] projection = new String[] { "key", "data" };
	public final ContentResolver contentResolver;

	private String appName;

	/** Application RMS Store - Initialization */
	public AppSqudzStorage(Context context, String appName, int stVersion) {
		this.contentResolver = context.getContentResolver();
		this.appName = appName;
		// These fields are static, so the most recent constructor call sets them for all
		// instances.
		StoreProvider.APP_BULOUS_DATABASE_VERSION = stVersion;
		StoreProvider.APP_BULOUS_AUTHORITY = context.getPackageName()
				+ ".StoreProvider";

	}

	/** A Store can contain multiple records. */
	/** Add a record in App Store */
	public int addRecordStore(String key, Object data) {

		return addRecords(appName, key, data);
	}

	@SuppressWarnings("resource")
	private int addRecords(String app, String key, Object data) {

		// This stays 0 if serialization or the insert throws, since the catch only prints; a
		// completed insert yields 1.
		int ret = 0;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			ObjectOutput out = new ObjectOutputStream(bos);
			out.writeObject(data);
			byte[] byteArray = bos.toByteArray();
			ret = addRecordData(app, key, byteArray, 0, byteArray.length,
					CONTROL_STORE);

		} catch (Throwable t) {
			t.printStackTrace();
		}

		return ret;
	}

	private synchronized int addRecordData(String app, String key, byte[] bdata,
			int offset, int length, int type) {
		ContentValues values = new ContentValues();
		values.put("app", app);
		values.put("key", key);
		values.put("data", bdata);

		contentResolver.insert(
				Uri.parse("content://" + StoreProvider.APP_BULOUS_AUTHORITY
						+ "/data"), values);

		return 1;
	}

	/** Get a record as Object */
	public Object getRecordObject(String key) {
		Object object = null;
		byte[] data = (byte[]) getRecordData(appName, key);

		// When no record matches, the method returns null before any deserialization is tried.
		if (data == null)
			return null;

		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		ObjectInput in = null;

		try {

			in = new ObjectInputStream(bis);
			object = in.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Null also results when the bytes cannot be deserialized, since the exception is printed
		// and swallowed.
		return object;
	}

	private Object getRecordData(String app, String key) {
		byte[] data = null;
		String baseURL;
		// An empty app name queries by key alone. Otherwise the app name is a path segment before
		// the encoded key; for example, app "ws" and key "a b" give .../data/appkey/ws/a%20b.
		if ("".equals(app))
			baseURL = "content://" + StoreProvider.APP_BULOUS_AUTHORITY
					+ "/data/key";
		else
			baseURL = "content://" + StoreProvider.APP_BULOUS_AUTHORITY
					+ "/data/appkey/" + app;

		Cursor c = null;
		try {
			c = contentResolver.query(
					Uri.parse(baseURL + "/" + Uri.encode(key)), projection,
					null, null, null);
			if (c.moveToFirst()) {
				// column 1 of the projection holds the serialized data
				data = c.getBlob(1);
			}
			return data;
		} finally {
			if (c != null)
				c.close();
		}
	}

	/** delete complete APP store */
	public synchronized void deleteStore() {
		contentResolver.delete(
				Uri.parse("content://" + StoreProvider.APP_BULOUS_AUTHORITY
						+ "/data"), null, null);
	}

	/** delete a record from App Store */
	public synchronized void deleteRecord(String key) {
		contentResolver.delete(
				Uri.parse("content://" + StoreProvider.APP_BULOUS_AUTHORITY
						+ "/data/appkey/" + appName + "/" + Uri.encode(key)), null, null);
	}

}
