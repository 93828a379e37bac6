/*
 * Opens the photo grid for one album folder when a folder row is tapped. It puts that folder's
 * image list into the static ShowAllPhoto.photoList, starts ShowAllPhoto for result code 22 with
 * the folder name as an extra, and then shows the row's indicator view.
 */
package com.jalnedex.zzx.leader.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnedex.zzx.leader.activity.photo.AlbumActivity;
import com.jalnedex.zzx.leader.activity.photo.ShowAllPhoto;
import com.jalnedex.zzx.leader.photo.album.ImageFolder;

import java.util.ArrayList;

class FolderClickListener implements View.OnClickListener {

	final FolderAdapter owner;
	private int position;
	private Intent intent;
	private ImageView indicator;

	public FolderClickListener(FolderAdapter owner, int position, Intent intent, ImageView indicator) {
		this.owner = owner;
		this.position = position;
		this.intent = intent;
		this.indicator = indicator;
	};

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		// Reads the static AlbumActivity.imageFolders, which must already hold a folder at this
		// position; the list goes over through a static field, not the intent.
		ShowAllPhoto.photoList = ((ArrayList) ((ImageFolder) AlbumActivity.imageFolders.get(position)).images);

		Intent folderIntent = new Intent();
		folderIntent.putExtra("folderName", ((ImageFolder) AlbumActivity.imageFolders.get(position)).name);
		folderIntent.setClass(owner.context, ShowAllPhoto.class);
		((Activity) owner.context).startActivityForResult(folderIntent, 22);
		indicator.setVisibility(View.VISIBLE);
	}
}
