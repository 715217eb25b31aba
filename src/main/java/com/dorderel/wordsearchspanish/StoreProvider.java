package com.dorderel.wordsearchspanish;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

/**
 * SQLite store behind AppSqudzStorage: one row per (app, key) holding a serialized object.
 * URIs: insert /data; query and delete /data/appkey/<app>/<key>; query /data/key/<key>; delete
 * /data removes every row. URIs are matched by their path segments, since onCreate runs before
 * any AppSqudzStorage sets the statics below.
 */
public class StoreProvider extends ContentProvider {

	/** The stores pass 1, the default; the helper is opened before any store sets it. */
	public static int APP_BULOUS_DATABASE_VERSION = 1;
	public static String APP_BULOUS_AUTHORITY;

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "store.db", null, APP_BULOUS_DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE data (app TEXT, key TEXT, data BLOB, UNIQUE (app, key))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Only version 1 exists.
			}
		};
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The UNIQUE (app, key) constraint makes a new record replace the old one.
		helper.getWritableDatabase().insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> seg = uri.getPathSegments();
		if (seg.size() == 3 && "key".equals(seg.get(1)))
			return helper.getReadableDatabase().query("data", projection, "key=?", new String[] { seg.get(2) }, null, null, null);
		return helper.getReadableDatabase().query("data", projection, "app=? AND key=?", new String[] { seg.get(2), seg.get(3) }, null, null, null);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		List<String> seg = uri.getPathSegments();
		if (seg.size() == 1)
			return helper.getWritableDatabase().delete("data", null, null);
		return helper.getWritableDatabase().delete("data", "app=? AND key=?", new String[] { seg.get(2), seg.get(3) });
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
