/*
 * Records which image type the clicked view stands for, then slides the image-management popup in
 * at the bottom of the window.
 */
package com.jalnedex.leader.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bilin.zzx.lead.R;

class ImageMgmtMenuListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtMenuListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be a String or null; any other tag type throws ClassCastException
		// here.
		this.activity.imageType = (String)v.getTag();
		this.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.activity_translate_in));
		this.activity.popWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
