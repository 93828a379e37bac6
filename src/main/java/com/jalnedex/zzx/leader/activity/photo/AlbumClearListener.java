/*
 * Click handler that empties the shared BitmapUtil.items selection before returning RESULT_OK with
 * an empty intent and finishing the album activity.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

class AlbumClearListener implements View.OnClickListener {
	final AlbumActivity albumActivity;

	AlbumClearListener(AlbumActivity albumactivity) {
		super();
		this.albumActivity = albumactivity;
	}

	@Override
	public void onClick(View v) {
		BitmapUtil.items.clear();
		albumActivity.setResult(Activity.RESULT_OK,new Intent());
		albumActivity.finish();
	}
}
