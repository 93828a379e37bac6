/*
 * Click handler that closes the album screen: it sets a slide transition, returns RESULT_OK with
 * an empty intent, then finishes the album activity it was built with.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bilin.zzx.lead.R;

class AlbumBackListener implements View.OnClickListener {
	final AlbumActivity albumActivity;
	AlbumBackListener(AlbumActivity albumactivity) {
		super();
		this.albumActivity = albumactivity;
	}

	@Override
	public void onClick(View v) {
		albumActivity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out); 
		albumActivity.setResult(Activity.RESULT_OK, new Intent());
		albumActivity.finish();
	}
}
