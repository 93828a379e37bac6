/*
 * Dismisses the dialog when its button is pressed, with no other effect.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginDialogDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
