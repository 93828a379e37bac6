/*
 * Dismisses the self-info popup window on click and clears the animation set on the popup's
 * layout.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class EditSelfInfoDismissListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoDismissListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
