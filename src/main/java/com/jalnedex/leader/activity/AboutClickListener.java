/*
 * Routes clicks on the about screen by view id: the back header closes the activity, the version
 * row starts an update check, the phone row opens the dialer with a preset number, and the mail
 * row opens a mail composer. Ids not listed are ignored.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.update.UpdateChecker;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				this.activity.finish();
				break;
			case R.id.version_row:
				UpdateChecker updateChecker = new UpdateChecker(activity);
				updateChecker.checkForUpdate();
				break;
			case R.id.phone_row:
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
				this.activity.startActivity(intent);
				break;
			case R.id.mail_row:
				// Starting a mailto intent throws when no app can handle it, so the toast asks the
				// user to install a mail app instead of letting the click crash.
				try{
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:service@company.example"));
					this.activity.startActivity(i);
				} catch (Exception e){
					Toast.makeText(this.activity, "您没有安装邮件应用,请安装后重试", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
