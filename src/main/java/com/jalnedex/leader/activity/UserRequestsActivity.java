/*
 * Shows the user's requests in a tabbed pager: StatusPagerAdapter supplies the pages,
 * TabPageIndicator draws tabs bound to the same ViewPager, and the originCat extra picks the
 * starting tab as a 1-based number. The back key returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes this screen instead of only popping it.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.bilin.zzx.lead.R;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.leader.adapter.StatusPagerAdapter;

public class UserRequestsActivity extends FragmentActivity {
	private static final String TAG = UserRequestsActivity.class.getSimpleName();
	/**
	 * 1-based tab number, where 1 is the first page and the default when the extra is absent.
	 */
	private int initialTab = 1;
	private ViewPager viewPager;
	private StatusPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	private ImageView backIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_user_requests);
		
		this.initialTab = this.getIntent().getIntExtra("originCat", 1);
        this.initViews();
	}
	
	private void initViews() {
		this.viewPager = (ViewPager)this.findViewById(R.id.user_requests_pager);
		this.pagerAdapter = new StatusPagerAdapter(this.getSupportFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabIndicator = (TabPageIndicator)this.findViewById(R.id.indicator);
		// The pager must already have its adapter here, since TabPageIndicator refuses to bind to
		// a ViewPager without one.
		this.tabIndicator.setViewPager(this.viewPager);
		this.backIcon = (ImageView)this.findViewById(R.id.header_back);
		this.backIcon.setOnClickListener(new UserRequestsClickListener(this));
		// Converts to a 0-based page index: originCat 3 selects page 2, while 1 or less keeps the
		// pager on page 0.
		if (this.initialTab > 1) {
			this.viewPager.setCurrentItem(this.initialTab - 1);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity in the task forward and finishes the
			// activities above it; finish also closes this screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
