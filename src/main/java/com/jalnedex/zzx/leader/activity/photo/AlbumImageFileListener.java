/*
 * Opens the ImageFile screen from the album, reusing the album's own intent with its extras and
 * request code 21, so the result returns to the album activity.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

class AlbumImageFileListener implements View.OnClickListener {
	final AlbumActivity albumActivity;

	AlbumImageFileListener(AlbumActivity albumactivity) {
		super();
		this.albumActivity = albumactivity;
	}

	@Override
	public void onClick(View v) {
		albumActivity.intent.setClass(albumActivity, ImageFile.class);
		albumActivity.startActivityForResult(this.albumActivity.intent, 21);
	}
}
