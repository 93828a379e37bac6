package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ShowAllPhoto photo;
	ConfirmClickListener(ShowAllPhoto a) {
		photo = a;
	}
	@Override
	public void onClick(View v) {
		// Disabled first so a second tap does not run this again while the activity closes.
		photo.sendButton.setClickable(false);
		photo.setResult(Activity.RESULT_OK, new Intent());
		photo.finish();
	}
}
