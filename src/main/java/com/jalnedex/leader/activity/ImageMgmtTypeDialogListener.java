/*
 * On dialog confirmation, joins the captured images' ids with underscores, unlike the comma join
 * used for deletion, and asks the activity to give them the type fixed when the listener was
 * built. The pressed button is not checked.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import java.util.List;

class ImageMgmtTypeDialogListener implements DialogInterface.OnClickListener {
	final ImageMgmtActivity activity;
	private final String type;
	private final List images;
	
	ImageMgmtTypeDialogListener(ImageMgmtActivity activity, String type, List images) {
		this.activity = activity;
		this.type = type;
		this.images = images;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String ids = this.activity.joinImageIds(images, "_");
		this.activity.changeImageType(this.type, ids);
	}
}
