/*
 * Lets the user edit one job post's type, daily price and active flag, then sends the edit to the
 * server. onCreate reads the post's values from the launching intent, so they must be set before
 * initViews fills the screen and before initPriceDialog builds the price picker. The click and
 * dialog listeners get this activity and share its package-private fields, such as price,
 * priceView, priceDialog and pricePicker. submitJob shows the loading view and hands the request
 * to a pooled HttpPostTask, which holds the handler created with this activity.
 */
package com.jalnedex.leader.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.view.StringPicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditJobPostActivity extends BaseActivity {

	private static final String TAG = EditJobPostActivity.class
			.getSimpleName();
	private TextView titleView;
	private TextView jobTypeView;
	View loadingView;
	private ImageView backButton;
	private View saveButton;
	private String jobType;
	String price;
	private String active;
	private ToggleButton activeToggle;
	TextView priceView;
	private View priceRow;
	private String jobId;
	Dialog priceDialog;
	StringPicker pricePicker;

	Handler handler = new EditJobPostHandler(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.header_back);
		saveButton = findViewById(R.id.save_btn);
		titleView = (TextView) findViewById(R.id.title);
		jobTypeView = (TextView) findViewById(R.id.jobtype);
		priceView = (TextView) findViewById(R.id.price);
		priceRow = findViewById(R.id.price_row);
		activeToggle = (ToggleButton) findViewById(R.id.toggle_btn);
		loadingView = findViewById(R.id.loading);
		titleView.setText("招" + jobType);
		jobTypeView.setText(jobType);
		// A stored price of "0" is shown as the lowest picker option, so "0" displays "200元" and
		// "350" displays "350元".
		priceView.setText((("0".equals(price) ? "200" : price)) + "元");
		// The toggle is on when active is "0" and off otherwise. submitJob turns it back the other
		// way, so "0" stays "0" after a save.
		activeToggle.setChecked("0".equals(active));

		EditJobPostClickListener clickListener = new EditJobPostClickListener(
				this);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		priceRow.setOnClickListener(clickListener);
	}

	/**
	 * These values are the only prices the picker offers. They are in 50-unit steps from 200 to
	 * 500.
	 */
	private static final String[] PRICE_OPTIONS = new String[] { "200", "250",
			"300", "350", "400", "450", "500" };

	private void initPriceDialog() {
		View v = View.inflate(this, R.layout.job_price_selector, null);

		pricePicker = (StringPicker) v.findViewById(R.id.price_picker);
		// The picker's values are set before the dialog is created. The positive-button listener
		// is given this activity rather than the picker.
		pricePicker.setValues(PRICE_OPTIONS);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(
				getResources()
						.getString(R.string.string_picker_dialog_ok),
				new EditJobPostPriceListener(this));
		builder.setNegativeButton(getResources().getString(
				R.string.string_picker_dialog_cancel), null);
		builder.setView(v);
		priceDialog = builder.create();
	}

	/**
	 * Package-private, so listeners in this package can start the save. The same "0"-to-"200" rule
	 * as initViews is used, so the price sent matches the price shown.
	 */
	final void submitJob() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("jobtype", jobType));
		params.add(new BasicNameValuePair("price", "0".equals(price) ? "200"
				: price));
		params.add(new BasicNameValuePair("jobid", jobId));
		params.add(new BasicNameValuePair("rtype", "长期"));
		params.add(new BasicNameValuePair("active", activeToggle
				.isChecked() ? "0" : "1"));
		params.add(new BasicNameValuePair("leaderId", UserPrefs
				.getUserId(this)));

		loadingView.setVisibility(View.VISIBLE);
		ThreadPool.execute(new HttpPostTask(handler,
				"http://api.renovation.example/recruit/createOrUpdateJob",
				params, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_job_post);

		jobType = getIntent().getStringExtra("jobtype");
		price = getIntent().getStringExtra("price");
		active = getIntent().getStringExtra("active");
		jobId = getIntent().getStringExtra("jobId");
		// initViews must come after the extras are read, because it writes jobType, price and
		// active into the views.
		initViews();
		initPriceDialog();
	}
}
