/*
 * Lists the leader's notices. loadNotices asks a CacheFactory notice cache for the first batch,
 * and appendNotices fills the list behind NoticeAdapter. onActivityResult marks a notice read when
 * the detail screen reports success.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.zzx.leader.adapter.NoticeAdapter;
import com.jalnedex.zzx.leader.model.NoticeInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseActivity {

	static final String TAG = NoticeActivity.class.getSimpleName();
	
	private PullToRefreshLayout refreshLayout;
	private ImageView backButton;
	private NoticeAdapter adapter;
	
	View noNetworkView;
	ProgressBar progressBar;
	View noDataView;
	ListView noticeList;
	
	/**
	 * The adapter is built over this same list, so changes appear only after notifyDataSetChanged.
	 */
	List notices = new ArrayList();
	
	/**
	 * Position of the notice opened for detail; onActivityResult marks that entry read.
	 */
	int selectedIndex;
	
	ListCallback listener = new NoticeRequestCallback(NoticeActivity.this, NoticeActivity.this);

	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		noDataView = findViewById(R.id.no_loading_data);
		noNetworkView = findViewById(R.id.no_network_content);
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new NoticeBackListener(NoticeActivity.this));
		
		noNetworkView.setOnClickListener(new NoticeRetryListener(NoticeActivity.this));
		
		adapter = new NoticeAdapter(notices, NoticeActivity.this);
		noticeList = (ListView)findViewById(R.id.notice_list);
		noticeList.setAdapter(adapter);
		noticeList.setOnItemClickListener(new NoticeItemClickListener(NoticeActivity.this));
		
		refreshLayout.setOnRefreshListener(new NoticeRefreshListener(NoticeActivity.this));
		
	}
	
	/**
	 * Hides the empty and error views and shows the spinner before each load. It then requests
	 * with the user id as leadId and 0 and 10 as paging arguments; cacheRequired picks the cache
	 * mode and is true on first open.
	 */
	final void loadNotices(boolean cacheRequired) {
		noDataView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("leadId", UserPrefs.getUserId(NoticeActivity.this));
		CacheFactory.createNoticeCache(NoticeActivity.this, cacheRequired).getList(urlParams, 0, 10, listener);
	}
	
	final void appendNotices(List<NoticeInfo> list, int pageIndex) {
		// Page 0 replaces the list and later pages append, so two calls for pages 0 and 1 with ten
		// items each leave twenty.
		if (pageIndex == 0) {
			notices.clear();
		}
		for (NoticeInfo notice: list) {
			notices.add(notice);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			String result = data.getStringExtra("result");
			Log.d(TAG, "selectedIndex=" + selectedIndex + ";result=" + result);
			// S is what NoticeDetailActivity returns once updateBadgeCount has run; anything else,
			// including its default F, leaves the row unchanged.
			if ("S".equals(result)) {
				((NoticeInfo) notices.get(selectedIndex)).setNoticehistory_readflag("1");
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice);
		bindViews();
		loadNotices(true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns to an existing MainActivity; CLEAR_TOP removes activities above it before this
		// one finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(NoticeActivity.this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
