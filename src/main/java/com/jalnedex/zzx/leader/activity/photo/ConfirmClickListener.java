/*
 * Confirms the selection: makes the send button unclickable so repeat taps do nothing, returns
 * RESULT_OK with an empty intent and closes ShowAllPhoto.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ShowAllPhoto showAllPhoto;
	ConfirmClickListener(ShowAllPhoto activity) {
		showAllPhoto = activity;
	}
	@Override
	public void onClick(View v) {
		showAllPhoto.sendButton.setClickable(false);
		showAllPhoto.setResult(Activity.RESULT_OK, new Intent());
		showAllPhoto.finish();
	}
}
