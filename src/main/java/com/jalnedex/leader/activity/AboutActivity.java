/*
 * Shows the app's version name and routes taps on the back button and the version, phone and mail
 * rows to one AboutClickListener. onCreate drops the title bar, sets the layout and then calls
 * initViews, which needs the layout already inflated to find its views.
 */
package com.jalnedex.leader.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;

public class AboutActivity extends BaseActivity {
	private static final String TAG = AboutActivity.class.getSimpleName();
	private View versionRow;
	private View phoneRow;
	private View mailRow;
	private TextView versionNumber;
	private ImageView backButton;

	private void initViews() {
		versionNumber = (TextView) findViewById(R.id.version_num);
		PackageManager pm = getPackageManager(); 
		try {
			// Asks the package manager about this app's own package; the version label gets
			// "version " plus versionName, or "version " alone when versionName is null.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionNo = pi.versionName == null ? "" : pi.versionName;
				versionNumber.setText((new StringBuilder("version ")).append(versionNo).toString());
			}
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			// On failure the label keeps whatever text the layout gave it, and the listeners below
			// are still set.
			Log.e(TAG, "An error occured when collect package info.", e);
		}
		backButton = (ImageView) findViewById(R.id.header_back);
		versionRow = findViewById(R.id.version_row);
		phoneRow = findViewById(R.id.phone_row);
		mailRow = findViewById(R.id.mail_row);
		
		// One listener instance serves all four views, so it must tell them apart by the clicked
		// view.
		AboutClickListener mClickListener = new AboutClickListener(this);
		backButton.setOnClickListener(mClickListener);
		phoneRow.setOnClickListener(mClickListener);
		mailRow.setOnClickListener(mClickListener);
		versionRow.setOnClickListener(mClickListener);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature has to come before setContentView; Android rejects feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		initViews();
	}
}
