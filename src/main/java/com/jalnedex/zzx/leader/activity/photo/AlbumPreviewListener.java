/*
 * Opens GalleryActivity to preview the current selection, reusing the album's intent with request
 * code 23.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class AlbumPreviewListener implements View.OnClickListener {
	final AlbumActivity albumActivity;

	AlbumPreviewListener(AlbumActivity albumactivity) {
		super();
		this.albumActivity = albumactivity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens with an empty selection; the position extra is a string, which
		// GalleryActivity parses to an int.
		if(BitmapUtil.items.size()>0){
			albumActivity.intent.putExtra("position", "1");
			albumActivity.intent.setClass(albumActivity, GalleryActivity.class);
			albumActivity.startActivityForResult(albumActivity.intent, 23);
		}
	}
}
