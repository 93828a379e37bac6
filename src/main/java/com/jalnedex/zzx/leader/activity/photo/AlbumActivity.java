package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnedex.zzx.leader.adapter.ToggleAdapter;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageFolder;
import com.jalnedex.zzx.leader.photo.album.ImageItem;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of every image on the device. The picks go to the shared selection BitmapUtil.items, which
 * the caller uploads when this screen returns RESULT_OK.
 */
public class AlbumActivity extends Activity {
	private static final String TAG = AlbumActivity.class.getSimpleName();

	/**
	 * The device images grouped by folder (bucket), filled in onCreate; ImageFile lists them.
	 */
	public static List imageFolders = new ArrayList();

	/**
	 * Every device image, newest first. The folders hold the same ImageItem objects.
	 */
	List images = new ArrayList();
	Button sendButton;
	Intent intent;
	Context context;
	BaseAdapter adapter;

	private GridView gridView;
	private TextView emptyView;
	private View backButton, cancelButton, previewButton, foldersButton;
	private AlbumReceiver receiver;

	/**
	 * Reads the device images from MediaStore; without a cursor both lists stay empty.
	 */
	private void loadImages() {
		images.clear();
		imageFolders.clear();
		String[] columns = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			Log.d(TAG, "no image cursor");
			return;
		}
		Map folders = new LinkedHashMap();
		try {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.id = cursor.getString(0);
				item.path = cursor.getString(1);
				String bucket = cursor.getString(2);
				if (bucket == null) {
					bucket = "";
				}
				images.add(item);
				ImageFolder folder = (ImageFolder) folders.get(bucket);
				if (folder == null) {
					folder = new ImageFolder();
					folder.name = bucket;
					folder.images = new ArrayList();
					folders.put(bucket, folder);
				}
				folder.images.add(item);
				folder.count = folder.images.size();
			}
		} finally {
			cursor.close();
		}
		imageFolders.addAll(folders.values());
		Log.d(TAG, "images " + images.size() + " folders " + imageFolders.size());
	}

	/**
	 * Called when the selection is full: a selected item is removed (returns true), any other is
	 * refused (returns false, and the caller shows the limit).
	 */
	boolean deselectItem(ImageItem item) {
		if (BitmapUtil.items.contains(item)) {
			BitmapUtil.items.remove(item);
			updateSendButton();
			return true;
		}
		return false;
	}

	void updateSendButton() {
		GalleryActivity.showSelectionCount(sendButton);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceUtil.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId("plugin_camera_album"));
		context = this;
		intent = getIntent();

		// Redraws the grid after the gallery has deleted the last selected image.
		receiver = new AlbumReceiver(this);
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}

		loadImages();

		backButton = findViewById(ResourceUtil.getIdRes("album_back"));
		cancelButton = findViewById(ResourceUtil.getIdRes("album_cancel"));
		previewButton = findViewById(ResourceUtil.getIdRes("album_preview"));
		foldersButton = findViewById(ResourceUtil.getIdRes("album_folders"));
		sendButton = (Button) findViewById(ResourceUtil.getIdRes("send_button"));
		gridView = (GridView) findViewById(ResourceUtil.getIdRes("album_grid"));
		emptyView = (TextView) findViewById(ResourceUtil.getIdRes("album_empty"));

		backButton.setOnClickListener(new AlbumBackListener(this));
		sendButton.setOnClickListener(new AlbumBackListener(this));
		cancelButton.setOnClickListener(new AlbumClearListener(this));
		previewButton.setOnClickListener(new AlbumPreviewListener(this));
		foldersButton.setOnClickListener(new AlbumImageFileListener(this));

		adapter = new ToggleAdapter(images, new AlbumCheckListener(this));
		gridView.setAdapter(adapter);
		emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
		updateSendButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
		updateSendButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// 21: the folder screens finished with a selection. 23: the gallery's send, marked by the
		// "send" extra (its Back also returns RESULT_OK, and then this screen stays).
		if (requestCode == 21
				|| (requestCode == 23 && data != null && data.getBooleanExtra("send", false))) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AlbumReceiver unregisters itself once it has fired; then there is nothing left to undo.
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			Log.d(TAG, "album receiver already unregistered");
		}
	}
}
