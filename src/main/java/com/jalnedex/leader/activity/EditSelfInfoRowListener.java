/*
 * Routes row clicks on the self-info screen by view id: the photo row opens the popup and the name
 * row opens name input. Other ids do nothing.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class EditSelfInfoRowListener implements View.OnClickListener {
	final EditSelfInfoActivity activity;
	
	EditSelfInfoRowListener(EditSelfInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.photo_row:
				activity.showPopup();
				break;
			case R.id.name_row:
				activity.showNameInput();
				break;
		}
	}
}
