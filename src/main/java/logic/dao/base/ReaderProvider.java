/*
 * Opens surfingreader.db at version 1, creating the bookmarks and viewpoint tables on first use.
 * It passes query, insert, update and delete straight to the table named by the URI.
 */
package logic.dao.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The reader's tables behind Dao's URIs: the last segment "surfingreader.X" names table X.
 */
public class ReaderProvider extends ContentProvider {

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "surfingreader.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// A second row with the same book_id and account replaces the first, so adding a
				// book again updates it.
				db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id TEXT, account TEXT, name TEXT, author TEXT, type INTEGER, cover TEXT, content_type TEXT, last_time INTEGER, UNIQUE (book_id, account) ON CONFLICT REPLACE)");
				db.execSQL("CREATE TABLE viewpoint (_id INTEGER PRIMARY KEY AUTOINCREMENT, point TEXT, time INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		// Drops the first 14 characters whatever they are: "surfingreader.viewpoint" gives
		// "viewpoint".
		return uri.getLastPathSegment().substring("surfingreader.".length());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// No grouping or having; selection and arguments pass through as given.
		return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		// SQLite returns -1 on failure, which becomes null; otherwise the row id is appended to
		// the URI.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
