package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * Sends each login screen button to its activity action, chosen by the clicked view's id; any
 * other id is ignored.
 */
class LoginButtonClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_smscode:
			activity.showCaptchaDialog();
			break;
		case R.id.help:
			activity.dialHotline();
			break;
		case R.id.login:
			activity.login();
			break;
		}
	}

}
