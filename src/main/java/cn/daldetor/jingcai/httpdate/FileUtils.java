/*
 * Writes byte arrays, or bitmaps compressed to JPEG, to files and returns the written path, or an
 * empty string on any failure. It also deletes file trees recursively and tests whether a path
 * exists. Both bitmap overloads compress first and then pass the bytes to the byte-array saveFile.
 * A blank save path falls back to a folder named by date under external storage.
 */
package cn.daldetor.jingcai.httpdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

	public static String saveFile(Context context, String savePath, String fileName, byte[] fileData) {
		String results = "";
		String sdcardPath = "";
		String fileNamePath = "";
		FileOutputStream fos = null;
		// The yyyyMMdd pattern gives an eight-digit folder name, so all files saved on the same
		// day share one folder.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		Date curDate = new Date();
		String tempPath = formatter.format(curDate);
		try {
			if (savePath == null || savePath.trim().length() == 0) {
				sdcardPath = Environment.getExternalStorageDirectory() + "/templmg/" + tempPath + "/";
			} else {
				sdcardPath = savePath;
			}

			File myFilePath = new File(sdcardPath);
			if (!myFilePath.exists()) {
				// If mkdirs fails, the FileOutputStream below throws, and the empty result is
				// returned.
				myFilePath.mkdirs();
			}

			File myCaptureFile = new File(sdcardPath, "" + fileName);
			fileNamePath = myCaptureFile.getPath();
			fos = new FileOutputStream(myCaptureFile);
			fos.write(fileData);

			// The path is recorded only after the write has finished without an exception.
			results = fileNamePath;
		} catch (Exception e) {
			// 保存失败时返回空字符串
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException ioe) {
				// A failed close also clears the result, even when the write itself succeeded.
				results = "";
			}
		}
		return results;
	}
	public static void deleteDir( File dir)
	  {
	    // Children are deleted before their parent, because File.delete fails on a directory that
	    // is not empty.
	    if (dir.isFile())
	    {
	      dir.delete();
	    }
	    else if (dir.isDirectory())
	    {
	      File[] files = dir.listFiles();
	      // listFiles returns null when the directory cannot be read, so the code then tries to
	      // delete the directory directly.
	      if ((files == null) || (files.length == 0)) {
	        dir.delete();
	      } else {
	        for (int i = 0; i < files.length; i++)
	         deleteDir(files[i]);
	        dir.delete();
	      }
	    }
	  }
	public static boolean fileIsExists(String strFile){
		try
		{
			File f=new File(strFile);
			if(!f.exists())
			{
				return false;
			}

		}
		catch (Exception e)
		{
			// A null path throws here and yields false.
			return false;
		}

		return true;
	}

	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		return saveFile(context, "", fileName, bitmap);
	}

	public static String saveFile(Context context, String savePath, String fileName, Bitmap bitmap) {
		return saveFile(context, savePath, fileName, bitmapToBytes(bitmap));
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparency is lost even at quality 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

}
