/*
 * Closes the self-info editing activity on any click, whichever view the listener is attached to.
 */
package com.jalnedex.leader.activity;

import android.view.View;

class EditSelfInfoBackListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoBackListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
