/*
 * Shows one notice passed in through intent extras and reports it as read. loadNoticeDetail posts
 * the read request, and updateBadgeCount lowers the stored and launcher badge counts. The back key
 * returns S or F to the caller.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.BadgeUtils;
import com.jalnedex.leader.util.Brand;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.result.NoticeDetailHandler;

import java.util.ArrayList;

public class NoticeDetailActivity extends BaseActivity {

	static final String TAG = NoticeDetailActivity.class.getSimpleName();

	private ImageView backButton;
	private TextView titleView;
	private TextView timeView;
	private TextView msgView;

	private String noticeId;
	private String noticeTitle;
	private String noticeTime;
	private String noticeMsg;
	private String readFlag;
	
	/**
	 * Stays F unless updateBadgeCount runs; the back key hands it to the caller as the result
	 * extra.
	 */
	String resultCode = "F";
	
	/**
	 * Sets the texts from fields, so onCreate must read the extras first.
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.NoticeTitle);
		timeView = (TextView) findViewById(R.id.NoticeTime);
		msgView = (TextView) findViewById(R.id.NoticeMsg);
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new NoticeDetailBackListener(
				NoticeDetailActivity.this));
		titleView.setText(noticeTitle);
		timeView.setText(noticeTime);
		msgView.setText(noticeMsg);

	}

	private void loadNoticeDetail() {
		// Fills three placeholders: the user id for LEADID, a fixed lead for CAT, and the notice
		// id for NOTICEID. The request carries an empty parameter list, and its response goes to a
		// new NoticeDetailHandler.
		String url = "https://api.leader-service.example/notice/readNotice?notice={NOTICEID}&category={CAT}&objId={LEADID}".replace("{LEADID}",
				UserPrefs.getUserId(NoticeDetailActivity.this))
				.replace("{CAT}", "lead").replace("{NOTICEID}", noticeId);
		ArrayList params = new ArrayList();
		ThreadPool.execute(new HttpPostTask(new NoticeDetailHandler(
				NoticeDetailActivity.this), url, params, 0));
	}

	/**
	 * Always sets the result to S, but lowers counts only for notices not already read (flag 1),
	 * so reopening a read notice does not decrement again.
	 */
	public void updateBadgeCount() {
		resultCode = "S";
		if (!"1".equals(readFlag)) {
			SharedPreferences pref = getSharedPreferences("shared",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// Both counts are read before the write, so the badge total is the old sum minus one:
			// notice 3 and request 2 store 2 and show 4.
			int noticeNum = pref.getInt("notice_badge_num", 0);
			int reqNum = pref.getInt("req_badge_num", 0);
			editor.putInt("notice_badge_num", noticeNum - 1);
			editor.commit();
			
			// Only these five manufacturers get a launcher badge update; on other devices only the
			// stored count changes.
			if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
				BadgeUtils.setBadgeCount(NoticeDetailActivity.this, reqNum + noticeNum - 1, Brand.mi);
			} else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
				BadgeUtils.setBadgeCount(NoticeDetailActivity.this, reqNum + noticeNum - 1, Brand.samsung);
			} else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("htc")) {
				BadgeUtils.setBadgeCount(NoticeDetailActivity.this, reqNum + noticeNum - 1, Brand.htc);
			} else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("lg")) {
				BadgeUtils.setBadgeCount(NoticeDetailActivity.this, reqNum + noticeNum - 1, Brand.lg);
			} else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("sony")) {
				BadgeUtils.setBadgeCount(NoticeDetailActivity.this, reqNum + noticeNum - 1, Brand.sony);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice_detail);
		noticeId = getIntent().getStringExtra("notice_id");
		noticeTitle = getIntent().getStringExtra("notice_title");
		noticeTime = getIntent().getStringExtra("notice_time");
		noticeMsg = getIntent().getStringExtra("notice_msg");
		readFlag = getIntent().getStringExtra("notice_readflag");
		bindViews();
		loadNoticeDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with S or F and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Log.d(TAG, "on keydown result is: " + resultCode);
			intent.putExtra("result", resultCode);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
