package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class ClearAndFinishListener implements View.OnClickListener {
	final ImageFile file;
	ClearAndFinishListener(ImageFile a) {
		file = a;
	}
	@Override
	public void onClick(View v) {
		// Empties the shared selection before closing ImageFile.
		BitmapUtil.items.clear();
		file.finish();
	}
}
