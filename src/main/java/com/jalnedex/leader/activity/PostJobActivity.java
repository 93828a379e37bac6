/*
 * Lists the current leader's job posts together with placeholder entries for trade names that have
 * no post yet. loadJobs asks a cache from CacheFactory for the posts, either cached or fresh, and
 * PostJobCallback receives the result. showJobs rebuilds the shared jobs list that the
 * RecruitmentAdapter displays. A result with request code 1 and RESULT_OK reloads the list without
 * the cache.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.TradeNames;
import com.jalnedex.zzx.leader.adapter.RecruitmentAdapter;
import com.jalnedex.zzx.leader.model.RecruitmentInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostJobActivity extends BaseActivity {
	
	static final String tag = PostJobActivity.class.getSimpleName();
	
	private ImageView backButton;
	private PullToRefreshLayout refreshLayout;
	ListView jobList;
	/**
	 * The same list is handed to the adapter in initViews and refilled in place by showJobs.
	 */
	List jobs = new ArrayList();
	private RecruitmentAdapter jobAdapter;
	ProgressBar loadingBar;
	View noNetworkView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_post_job);
		initViews();
		loadJobs(true);
	}
	
	private void initViews() {
		loadingBar = (ProgressBar)findViewById(R.id.loading);
		noNetworkView = findViewById(R.id.no_network_content);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new PostJobCloseClickListener(this));
		noNetworkView.setOnClickListener(new PostJobRefreshClickListener(this));
		jobAdapter = new RecruitmentAdapter(jobs, this);
		jobList = (ListView) findViewById(R.id.job_list);
		jobList.setAdapter(jobAdapter);
		jobList.setOnItemClickListener(new PostJobItemClickListener(this));
		refreshLayout.setOnRefreshListener(new PostJobRefreshListener(this));
	}
	
	ListCallback loadCallback = new PostJobCallback(this, this);
	
	void loadJobs(boolean fromCache) {
		loadingBar.setVisibility(View.VISIBLE);
		// The only filter is the current user's id, read from UserPrefs. The list is requested
		// with arguments 0 and 10.
		Map conds = new HashMap();
		conds.put("leaderId", UserPrefs.getUserId(PostJobActivity.this));
		CacheFactory.createJobPostCache(this, fromCache).getList(conds, 0, 10, loadCallback);
	}
	
	void showJobs(List newJobs) {
		jobs.clear();
		// A LinkedHashMap keeps TradeNames order, so placeholders appear in that order.
		Map jobTypes = buildJobTypeMap();
		if (newJobs != null) {
			for (Object job : newJobs) {
				jobs.add(job);
				// Every loaded entry must be a RecruitmentInfo. Its job type is struck from the
				// map so no placeholder is added for it.
				RecruitmentInfo ri = (RecruitmentInfo)job;
				jobTypes.remove(ri.getJobType());
			}
		}
		
		// Example: with trade names A, B and C and one loaded post of type B, the list becomes the
		// B post followed by placeholders for A and C.
		for (String key : (Set<String>)jobTypes.keySet()) {
			RecruitmentInfo ri = new RecruitmentInfo();
			// A placeholder is active, with job id and price both "0".
			ri.setJobActive("1");
			ri.setJobId("0");
			ri.setJobType(key);
			ri.setJobPrice("0");
			jobs.add(ri);
		}
		
		jobAdapter.notifyDataSetChanged();
	}
	
	private Map buildJobTypeMap() {
		Map jobTypes = new LinkedHashMap();
		for (String tn : TradeNames.tradeNames) {
			jobTypes.put(tn, 1);
		}
		return jobTypes;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1: {
				if (resultCode == Activity.RESULT_OK) {
					// Passes false so the reload bypasses cached data.
					loadJobs(false);
				}
			}
		}
	}
}
