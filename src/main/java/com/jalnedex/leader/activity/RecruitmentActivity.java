/*
 * Shows a recruitment screen: a fragment pager of categories with a tab indicator, a back control,
 * and a button that opens PostJobActivity.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bilin.zzx.lead.R;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.leader.adapter.CategoryPagerAdapter;

public class RecruitmentActivity extends FragmentActivity
{
	private static final String LOG_TAG = RecruitmentActivity.class.getSimpleName();

	private ImageView headerBack;
	private View postJobButton;
	private ViewPager recruitmentPager;
	private TabPageIndicator tabIndicator;
	private CategoryPagerAdapter pagerAdapter;
	
	
	/**
	 * The indicator is attached only after the pager has its adapter, and one
	 * RecruitmentClickListener handles both the back header and the post-job button.
	 */
	private void initViews(){
		
		recruitmentPager = (ViewPager)this.findViewById(R.id.recruitment_pager);
		pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
		recruitmentPager.setAdapter(pagerAdapter);
		
		tabIndicator = (TabPageIndicator)this.findViewById(R.id.indicator);
		tabIndicator.setViewPager(recruitmentPager);
		
		headerBack = (ImageView)this.findViewById(R.id.header_back);
		postJobButton = this.findViewById(R.id.post_job_btn);
		
		RecruitmentClickListener clickListener = new RecruitmentClickListener(this);

		headerBack.setOnClickListener(clickListener);
		postJobButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Starts the post-job screen without asking for a result, so nothing here refreshes when it
	 * returns.
	 */
	final void openPostJob(){
		
		Intent intent = new Intent(this, PostJobActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recruitment);
		initViews();
	}
}
