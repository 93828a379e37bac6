/*
 * Dismisses the dialog on click and does nothing more.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

class LoginDialogCloseListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginDialogCloseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
