package com.jalnedex.zzx.leader.update;

import android.content.DialogInterface;

/**
 * "立即更新" opens the download; "以后再说" declines.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;

	UpdateDialogListener(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			checker.startDownload();
		} else {
			checker.onUpdateDeclined();
		}
	}
}
