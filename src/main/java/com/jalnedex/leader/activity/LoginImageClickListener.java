/*
 * Reloads the captcha into the tapped image view.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.ImageView;

class LoginImageClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginImageClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The cast assumes this listener is set only on an ImageView.
		activity.loadCaptcha((ImageView) view);
	}

}
