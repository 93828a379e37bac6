/*
 * Opens the album picker for a result with request code 10, plays a slide transition, then closes
 * the activity's popup menu.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.photo.AlbumActivity;

class ImageMgmtAlbumListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtAlbumListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity,AlbumActivity.class);			
		this.activity.startActivityForResult(intent,10);
		// overridePendingTransition only affects a transition when called right after
		// startActivity or finish.
		this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
		this.activity.popWindow.dismiss();
		this.activity.popupLayout.clearAnimation();
	}
}
