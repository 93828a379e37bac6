/*
 * Lists accessories in a pull-to-refresh ListView and fills it from a cache-backed list request.
 * The accessories list is shared by reference with AccessoryAdapter, so updateList changes it in
 * place and then notifies the adapter. loadAccessories hides the empty and offline views, shows
 * the spinner and hands requestListener to the cache; the callback is built in the constructor,
 * before any view exists.
 */
package com.jalnedex.leader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.adapter.AccessoryAdapter;
import com.jalnedex.zzx.leader.model.AccessoryInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccessoryActivity extends BaseActivity {
	static final String TAG = AccessoryActivity.class.getSimpleName();
	private ImageView backButton;
	private PullToRefreshLayout refreshLayout;
	ProgressBar loadingView;
	View noNetworkView;
	View noDataView;
	ListView accessoryList;
	private AccessoryAdapter adapter;
	/**
	 * Backing list for the adapter; replaced or appended to by updateList, never swapped for a new
	 * list.
	 */
	List accessories;
	ListCallback requestListener;

	public AccessoryActivity() {
		accessories = new ArrayList<>();
		requestListener = new AccessoryLoadCallback(this, this);
	}

	/**
	 * start 0 replaces the contents and any other start appends: a first page of 10 leaves 10
	 * rows, and a later call with start 10 and 10 items makes 20. Needs initViews to have run,
	 * since adapter is null until then.
	 */
	final void updateList(List list, int start) {
		if (start == 0) {
			accessories.clear();
		}
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			AccessoryInfo info = (AccessoryInfo) iterator.next();
			accessories.add(info);
		}

		adapter.notifyDataSetChanged();
	}

	final void loadAccessories(boolean useCache) {
		// The empty and offline views are hidden while the spinner shows.
		noDataView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		Map params = new HashMap();
		params.put("leadId", UserPrefs.getUserId(this));
		// Always asks for the first page of 10 items, with leadId from UserPrefs. useCache is passed
		// on to the cache factory.
		CacheFactory.createAccessoryCache(this, useCache).getList(params, 0, 10, requestListener);
	}

	private void initViews() {
		loadingView = (ProgressBar) findViewById(R.id.loading);
		noDataView = findViewById(R.id.no_loading_data);
		noNetworkView = findViewById(R.id.no_network_content);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		backButton = (ImageView) findViewById(R.id.header_back);
		AccessoryBackListener backListener = new AccessoryBackListener(this);
		backButton.setOnClickListener(backListener);
		noNetworkView.setOnClickListener(new AccessoryClickListener(this));
		adapter = new AccessoryAdapter(accessories, this);
		accessoryList = (ListView) findViewById(R.id.accessory_list);
		accessoryList.setAdapter(adapter);
		accessoryList.setOnItemClickListener(new AccessoryItemClickListener(this));
		refreshLayout.setOnRefreshListener(new AccessoryRefreshListener(this));
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_accessorylist);
		initViews();
		// Comes after initViews because loadAccessories sets the visibility of views that
		// initViews looks up.
		loadAccessories(true);
	}
}
