/*
 * Full-screen pager over a list of image URLs passed in the intent. It opens at a given position,
 * with a top bar showing "position/count" and an optional bottom name line. The pager adapter and
 * page listener are built with this activity and use its package-private fields, such as
 * imageUrls, imageNames, imageCount, titleView, nameView and barsVisible. showBars and hideBars
 * slide the two bars in and out. Back closes the activity with a roll-down exit animation.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.view.BaseViewPager;

import java.util.List;

public class ImageSwipeActivity extends Activity {

	private static final String TAG = ImageSwipeActivity.class
			.getSimpleName();

	/**
	 * Raw lists from the intent. imageUrls must be present because its size is read at once.
	 * imageNames may be absent.
	 */
	List imageUrls = null;
	List imageNames = null;
	int imageCount;
	private int startPosition;
	private ImageView backButton;
	TextView titleView;
	TextView nameView;
	private BaseViewPager viewPager;
	private LinearLayout titleLine;
	private LinearLayout nameLine;
	boolean barsVisible = true;

	final void showBars() {
		// The top bar starts one own-height above its place (-1.0) and slides to 0. The bottom
		// line starts one height below (+1.0). Both take 300 ms.
		Animation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

		ta.setDuration(300);

		Animation na = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

		na.setDuration(300);

		nameLine.startAnimation(na);
		// Visibility is changed right after each animation starts, so the bars are already VISIBLE
		// while they slide in.
		nameLine.setVisibility(View.VISIBLE);
		titleLine.startAnimation(ta);
		titleLine.setVisibility(View.VISIBLE);
	}

	final void hideBars() {
		// Reverse of showBars: each bar slides from 0 to one height off its edge in 300 ms. GONE
		// is set at once, and the running animation still plays on the hidden view.
		Animation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

		ta.setDuration(300);

		Animation na = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

		na.setDuration(300);

		nameLine.startAnimation(na);
		nameLine.setVisibility(View.GONE);
		titleLine.startAnimation(ta);
		titleLine.setVisibility(View.GONE);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ImageSwipeCloseListener(this));
		viewPager.setOnPageChangeListener(new ImageSwipePageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_swipe);

		imageUrls = getIntent().getStringArrayListExtra(
				"com.jalnedex.zzx.leader.IMAGE_LIST");
		imageCount = imageUrls.size();
		imageNames = getIntent().getStringArrayListExtra(
				"com.jalnedex.zzx.leader.IMAGE_NAME_LIST");
		startPosition = getIntent().getIntExtra(
				"com.jalnedex.zzx.leader.IMAGE_POSITION", 0);

		backButton = (ImageView) findViewById(R.id.image_back);
		titleLine = (LinearLayout) findViewById(R.id.title_line);
		nameLine = (LinearLayout) findViewById(R.id.image_name_line);
		nameView = (TextView) findViewById(R.id.image_name);
		// Without a name list the name text is hidden. Otherwise the name at startPosition is
		// shown, with null shown as empty.
		if (imageNames == null) {
			nameView.setVisibility(View.GONE);
		} else {
			nameView.setText(CommonUtil.emptyIfNull((String) imageNames
					.get(startPosition)));
		}
		viewPager = (BaseViewPager) findViewById(R.id.imagepager);
		titleView = (TextView) findViewById(R.id.image_activity_title);
		// Positions are shown counting from 1. Start position 2 with 5 images reads "3/5".
		titleView.setText((startPosition + 1) + "/" + imageCount);
		viewPager.setAdapter(new ImageSwipePagerAdapter(this));
		// The adapter must be set before setCurrentItem, or the start page cannot be selected.
		viewPager.setCurrentItem(startPosition);
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// A 0 enter animation means no animation for the screen returning. The closing screen
			// leaves with roll_down.
			overridePendingTransition(0, R.anim.roll_down);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
