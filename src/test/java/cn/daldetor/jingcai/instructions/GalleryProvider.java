/*
 * Serves a gallery to the tests: every query, whatever its Uri, projection or selection, returns
 * one DATA column with a row per entry of paths in array order; inserts, updates and deletes
 * change nothing.
 */
package cn.daldetor.jingcai.instructions;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The phone's gallery in a test (authority "media"): the pictures of {@link #paths}, newest first. */
public class GalleryProvider extends ContentProvider {
	/**
	 * Empty by default, so queries return a cursor with no rows until the array is replaced.
	 */
	static String[] paths = new String[0];

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
		for (String p : paths) {
			c.addRow(new Object[]{p});
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		// Every Uri is reported as a PNG image.
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
