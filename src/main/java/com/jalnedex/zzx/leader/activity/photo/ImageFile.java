/*
 * Folder step of the album flow: it lists the folders gathered by AlbumActivity through
 * FolderAdapter, and closes with RESULT_OK only after ShowAllPhoto reports a confirmed selection.
 * The cancel button's listener handles leaving without one.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.jalnedex.zzx.leader.adapter.FolderAdapter;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

/**
 * The album's folders (AlbumActivity.imageFolders); a tapped folder opens ShowAllPhoto with
 * request code 22.
 */
public class ImageFile extends Activity {
	private static final String TAG = ImageFile.class.getSimpleName();

	private FolderAdapter folderAdapter;
	private Button cancelButton;
	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ResourceUtil must be initialised before the layout and id lookups below, and the title
		// flag must be requested before setContentView.
		ResourceUtil.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId("plugin_camera_image_file"));
		cancelButton = (Button) findViewById(ResourceUtil.getIdRes("image_file_cancel"));
		cancelButton.setOnClickListener(new ClearAndFinishListener(this));
		gridView = (GridView) findViewById(ResourceUtil.getIdRes("folder_grid"));
		// FolderAdapter reads this activity's launch intent and starts each folder from it.
		folderAdapter = new FolderAdapter(this);
		gridView.setAdapter(folderAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ShowAllPhoto confirmed the selection: pass it on to AlbumActivity (request code 21).
		if (requestCode == 22 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
