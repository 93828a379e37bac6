package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import java.util.List;

/**
 * Deletes the selected images once the dialog is confirmed.
 */
class ImageMgmtJoinDialogListener implements DialogInterface.OnClickListener {
	final ImageMgmtActivity activity;
	private final List selected;
	
	ImageMgmtJoinDialogListener(ImageMgmtActivity activity, List selected) {
		this.activity = activity;
		this.selected = selected;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ids joined with "," for the delete request.
		String names = this.activity.joinImageIds(selected, ",");
		this.activity.deleteImages(names);
	}
}
