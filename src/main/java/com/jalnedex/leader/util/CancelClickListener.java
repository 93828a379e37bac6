/*
 * No-op dialog click handler. The dialog's own button handling closes the dialog.
 */
package com.jalnedex.leader.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
