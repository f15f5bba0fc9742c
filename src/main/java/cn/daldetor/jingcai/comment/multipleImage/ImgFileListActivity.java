/*
 * Multi-image picker. onCreate reads the paths of the gallery images, newest first, shows them in
 * a grid, and each tap toggles a path in imgList. The choice is capped at MAX and the confirm
 * label shows the count. Confirming with at least one image returns the paths under "imgList" with
 * RESULT_OK, while back finishes without setting a result. The adapter reads paths and imgList
 * directly, so every change to imgList is followed by notifyDataSetChanged.
 */
package cn.daldetor.jingcai.comment.multipleImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：列出相册图片，最多选 9 张，点"确定"以 "imgList"（文件路径 ArrayList<String>）返回 RESULT_OK。
 */
public class ImgFileListActivity extends Activity {

	private static final int MAX = 9;
	private ImageButton back;
	private TextView ok;
	private GridView grid;
	/**
	 * All image paths in display order, filled once before the adapter is created.
	 */
	private List<String> paths = new ArrayList<String>();
	/**
	 * Chosen paths in tap order; it is an ArrayList because putStringArrayListExtra needs one.
	 */
	private ArrayList<String> imgList = new ArrayList<String>();
	private ImgAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imgfilelist);
		AppClose.getInstance().addActivity(this);
		back = (ImageButton) findViewById(R.id.imgfilelist_back);
		ok = (TextView) findViewById(R.id.imgfilelist_ok);
		grid = (GridView) findViewById(R.id.imgfilelist_grid);
		// This must run before the adapter is set and before the empty check below, since both
		// read paths.
		loadImages();
		adapter = new ImgAdapter(this);
		grid.setAdapter(adapter);
		if (paths.size() == 0) {
			Toast.makeText(this, "相册中没有图片", Toast.LENGTH_SHORT).show();
		}
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (imgList.size() == 0) {
					Toast.makeText(ImgFileListActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putStringArrayListExtra("imgList", imgList);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// A tap on an image already chosen always removes it, even at the limit; a new
				// choice past MAX only shows the toast.
				if (imgList.contains(path)) {
					imgList.remove(path);
				} else if (imgList.size() >= MAX) {
					Toast.makeText(ImgFileListActivity.this, "最多选择" + MAX + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					imgList.add(path);
				}
				ok.setText("确定(" + imgList.size() + ")");
				adapter.notifyDataSetChanged();
			}
		});
	}

	// 相册图片，新的在前
	private void loadImages() {
		Cursor cursor = null;
		try {
			// Only the DATA column is requested, and it holds the file path, so getString(0) below
			// reads it.
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Rows without a path are skipped, so the grid never shows a null entry.
					if (path != null) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (grid != null) {
			grid.setOnItemClickListener(null);
			grid.setAdapter(null);
		}
		super.onDestroy();
	}

	private class ImgAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ImgAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return paths.size();
		}

		public Object getItem(int position) {
			return paths.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.imgfileadapter, null);
				holder.img = (ImageView) convertView.findViewById(R.id.imgfileadapter_img);
				holder.cb = (CheckBox) convertView.findViewById(R.id.imgfileadapter_cb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = paths.get(position);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 8 decodes at one eighth of the width and height, about 1/64 of the
			// pixels, which is enough for a thumbnail. The decode runs on the UI thread each time
			// a cell is bound.
			options.inSampleSize = 8;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null) {
				holder.img.setImageBitmap(bitmap);
			} else {
				// A file that fails to decode shows the launcher icon instead, so a recycled cell
				// never keeps the previous image.
				holder.img.setImageResource(R.drawable.ic_launcher);
			}
			holder.cb.setChecked(imgList.contains(path));
			return convertView;
		}
	}

	static class ViewHolder {
		ImageView img;
		CheckBox cb;
	}
}
