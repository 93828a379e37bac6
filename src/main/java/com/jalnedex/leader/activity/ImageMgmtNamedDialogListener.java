package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import java.util.List;

/**
 * Applies the chosen type to the named images once confirmed.
 */
class ImageMgmtNamedDialogListener implements DialogInterface.OnClickListener {
	final ImageMgmtActivity activity;
	private final String type;
	private final List names;
	
	ImageMgmtNamedDialogListener(ImageMgmtActivity activity, String type, List names) {
		this.activity = activity;
		this.type = type;
		this.names = names;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ids joined with "_" here, unlike the "," used for deletion.
		String ids = this.activity.joinImageIds(names, "_");
		this.activity.changeImageType(this.type, ids);
	}
}
