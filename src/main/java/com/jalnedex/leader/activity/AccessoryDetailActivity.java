/*
 * Shows accessory materials for one trade category and sub-category, picked from an expandable
 * list whose five groups and eighteen children are built in code. onCreate reads group_id from the
 * intent, then runs initData, initViews and loadDetails in that order: initViews reads the first
 * group and its first child, so the groups must exist, and loadDetails uses the views and names
 * that initViews sets. The group list and the detail list are each shared by reference with their
 * adapter. A load sends catName and workType from the current child and group names, keyed by
 * groupId, to a cache-backed object request whose answer goes to requestListener.
 */
package com.jalnedex.leader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.zzx.leader.adapter.AccessoryDetailAdapter;
import com.jalnedex.zzx.leader.adapter.AccessoryExpandableAdapter;
import com.jalnedex.zzx.leader.model.AccessoryChildInfo;
import com.jalnedex.zzx.leader.model.AccessoryDetailInfo;
import com.jalnedex.zzx.leader.model.AccessoryGroupInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccessoryDetailActivity extends BaseActivity {
	static final String TAG = AccessoryDetailActivity.class.getSimpleName();
	TextView titleView;
	private ExpandableListView groupList;
	AccessoryExpandableAdapter groupAdapter;
	private ImageView backButton;
	private PullToRefreshLayout refreshLayout;
	ProgressBar loadingView;
	View noNetworkView;
	View noDataView;
	ListView detailList;
	private AccessoryDetailAdapter detailAdapter;
	List groups;
	private List details;
	/**
	 * Name of the currently chosen child; it goes into the header title and into the catName
	 * parameter.
	 */
	String childName;
	/**
	 * Name of the group that owns the chosen child; sent as the workType parameter.
	 */
	String groupName;
	/**
	 * Taken from the group_id intent extra; null if the starting intent did not carry it.
	 */
	String groupId;
	ObjectCallback requestListener;

	public AccessoryDetailActivity() {
		groups = new ArrayList();
		details = new ArrayList();
		requestListener = new AccessoryDetailCallback(this, this);
	}

	/**
	 * Builds a new map per call; for the initial selection this gives catName set to the first
	 * tile child's name and workType set to the tile group's name.
	 */
	final Map buildParams(String childName, String groupName) {
		Map params = new HashMap();
		params.put("catName", childName);
		params.put("workType", groupName);
		return params;
	}

	/**
	 * Clears before copying, so each call replaces the whole detail list rather than adding to it;
	 * an empty list leaves the detail list empty. The loop ends at the first hasNext false.
	 */
	final void updateDetails(List list) {
		details.clear();
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			AccessoryDetailInfo info = (AccessoryDetailInfo) iterator.next();
			details.add(info);
		} while (true);
		detailAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.header_title);
		// Group 0 and its child 0 give the starting selection, matching the one child that
		// initData marks as selected; an empty groups list would throw here.
		AccessoryGroupInfo group = (AccessoryGroupInfo) groups.get(0);
		AccessoryChildInfo child = (AccessoryChildInfo) group.getChilds().get(0);
		childName = child.getName();
		groupName = ((AccessoryGroupInfo) groups.get(0)).getName();
		titleView.setText(childName);
		groupList = (ExpandableListView) findViewById(R.id.group_list);
		// Passing null removes the platform's default expand and collapse arrow.
		groupList.setGroupIndicator(null);
		groupAdapter = new AccessoryExpandableAdapter(groups, this);
		groupList.setAdapter(groupAdapter);
		// Group 0 starts expanded, which matches tileGroup's isExpanded flag.
		groupList.expandGroup(0);
		groupList.setOnGroupClickListener(new AccessoryGroupClickListener(this));
		groupList.setOnChildClickListener(new AccessoryChildClickListener(this));
		loadingView = (ProgressBar) findViewById(R.id.loading);
		noDataView = findViewById(R.id.no_loading_data);
		((TextView) findViewById(R.id.title)).setText("暂无该项目材料");
		noNetworkView = findViewById(R.id.no_network_content);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		detailAdapter = new AccessoryDetailAdapter(details, this);
		detailList = (ListView) findViewById(R.id.acc_detail_list);
		detailList.setAdapter(detailAdapter);
		backButton = (ImageView) findViewById(R.id.header_back);
		AccessoryDetailClickListener mClickListener = new AccessoryDetailClickListener(this);
		backButton.setOnClickListener(mClickListener);
		refreshLayout.setOnRefreshListener(new AccessoryDetailRefreshListener(this));
	}

	final void loadDetails() {
		noDataView.setVisibility(View.GONE);
		noNetworkView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		Map params = buildParams(childName, groupName);
		// Unlike AccessoryActivity, this screen always asks the cache factory with useCache set to
		// true.
		CacheFactory.createAccessoryCache(this, true).getObject(groupId, params, requestListener);
	}

	/**
	 * Groups are added before being filled in; that works because the list holds references, so
	 * later setter calls still show in groups.
	 */
	private void initData() {
		AccessoryGroupInfo tileGroup = new AccessoryGroupInfo();
		AccessoryGroupInfo woodGroup = new AccessoryGroupInfo();
		AccessoryGroupInfo paintGroup = new AccessoryGroupInfo();
		AccessoryGroupInfo waterGroup = new AccessoryGroupInfo();
		AccessoryGroupInfo electricGroup = new AccessoryGroupInfo();
		groups.add(tileGroup);
		groups.add(woodGroup);
		groups.add(paintGroup);
		groups.add(waterGroup);
		groups.add(electricGroup);
		tileGroup.setName("瓦工");
		tileGroup.setIcon(R.drawable.tilingworker);
		tileGroup.setIsExpanded(true);
		woodGroup.setName("木工");
		woodGroup.setIcon(R.drawable.woodworkers);
		woodGroup.setIsExpanded(false);
		paintGroup.setName("油工");
		paintGroup.setIcon(R.drawable.painterworker);
		paintGroup.setIsExpanded(false);
		waterGroup.setName("水工");
		waterGroup.setIcon(R.drawable.waterworker);
		waterGroup.setIsExpanded(false);
		electricGroup.setName("电工");
		electricGroup.setIcon(R.drawable.electricworker);
		electricGroup.setIsExpanded(false);
		// Tile gets five children, wood four, paint four, water two and electric three, eighteen
		// in all. Only this first tile child is marked selected.
		List tileChildren = new ArrayList();
		tileGroup.setChilds(tileChildren);
		AccessoryChildInfo child = new AccessoryChildInfo();
		tileChildren.add(child);
		child.setIsSelected(true);
		child.setName("粘接剂");
		child = new AccessoryChildInfo();
		tileChildren.add(child);
		child.setIsSelected(false);
		child.setName("勾缝剂");
		child = new AccessoryChildInfo();
		tileChildren.add(child);
		child.setIsSelected(false);
		child.setName("胶类");
		child = new AccessoryChildInfo();
		tileChildren.add(child);
		child.setIsSelected(false);
		child.setName("水泥类");
		child = new AccessoryChildInfo();
		tileChildren.add(child);
		child.setIsSelected(false);
		child.setName("防水类");
		// Children under this group and the ones after it are filled in before being added, which
		// gives the same result as the add-first order used for tile.
		List woodChildren = new ArrayList();
		woodGroup.setChilds(woodChildren);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("板材类");
		woodChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("石膏板类");
		woodChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("龙骨类");
		woodChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("胶类");
		woodChildren.add(child);
		List paintChildren = new ArrayList();
		paintGroup.setChilds(paintChildren);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("腻子类");
		paintChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("快粘粉");
		paintChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("胶类");
		paintChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("石膏");
		paintChildren.add(child);
		List waterChildren = new ArrayList();
		waterGroup.setChilds(waterChildren);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("PPR上水管类");
		waterChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("PVC下水管类");
		waterChildren.add(child);
		List electricChildren = new ArrayList();
		electricGroup.setChilds(electricChildren);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("电线类");
		electricChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("铁管类");
		electricChildren.add(child);
		child = new AccessoryChildInfo();
		child.setIsSelected(false);
		child.setName("PVC电线管类");
		electricChildren.add(child);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_accessory_detail);
		groupId = getIntent().getStringExtra("group_id");
		initData();
		initViews();
		loadDetails();
	}

}
