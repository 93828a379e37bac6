/*
 * Runs when the delete confirmation dialog is answered: joins the selected images' ids with commas
 * and asks the activity to delete them. The pressed button index is not checked.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import java.util.List;

class ImageMgmtDeleteDialogListener implements DialogInterface.OnClickListener {
	final ImageMgmtActivity activity;
	private final List selected;
	
	ImageMgmtDeleteDialogListener(ImageMgmtActivity activity, List selected) {
		this.activity = activity;
		this.selected = selected;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String ids = this.activity.joinImageIds(selected, ",");
		this.activity.deleteImages(ids);
	}
}
