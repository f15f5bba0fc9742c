/*
 * Deletes the app's internal cache directory and, when external storage is mounted, the external
 * one, each depth-first and including the directory itself.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的缓存（内部缓存目录和外部存储上的缓存目录）
 */
public class DataCleanManager {

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	private static boolean deleteDir(File dir) {
		if (dir == null) {
			return false;
		}
		if (dir.isDirectory()) {
			String[] children = dir.list();
			if (children != null) {
				for (String child : children) {
					// The first entry that cannot be deleted stops the walk and returns false,
					// leaving the rest in place; clearAllCache ignores this result.
					if (!deleteDir(new File(dir, child))) {
						return false;
					}
				}
			}
		}
		return dir.delete();
	}
}
