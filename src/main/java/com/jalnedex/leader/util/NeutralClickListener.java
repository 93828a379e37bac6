/*
 * No-op handler for a button that only needs to dismiss its dialog.
 */
package com.jalnedex.leader.util;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
