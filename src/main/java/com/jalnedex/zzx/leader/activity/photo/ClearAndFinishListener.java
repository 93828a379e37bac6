/*
 * Clears the photo selection shared through BitmapUtil.items and then finishes the ImageFile
 * activity, dropping whatever had been picked.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class ClearAndFinishListener implements View.OnClickListener {
	final ImageFile imageFile;
	ClearAndFinishListener(ImageFile activity) {
		imageFile = activity;
	}
	@Override
	public void onClick(View v) {
		BitmapUtil.items.clear();
		imageFile.finish();
	}
}
