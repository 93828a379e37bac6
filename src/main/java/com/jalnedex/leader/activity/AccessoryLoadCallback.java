/*
 * Reacts to the result of an accessory list load by updating the activity's list and choosing
 * which of its three views to show: the list, the no-data view or the no-network view. onFinish
 * hides the loading view.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;

import com.jalnedex.leader.loader.ListCallback;

import java.util.List;

class AccessoryLoadCallback extends ListCallback {

	/**
	 * Every callback writes straight into this activity's public views, so those views must
	 * already exist before a load starts.
	 */
	final AccessoryActivity activity;

	AccessoryLoadCallback(AccessoryActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list, int offset) {
		// A non-null list is passed to updateList even when it is empty, so an empty page still
		// shows the list view rather than the no-data view.
		if (list != null) {
			activity.updateList(list, offset);
			activity.noDataView.setVisibility(View.GONE);
			activity.noNetworkView.setVisibility(View.GONE);
			activity.accessoryList.setVisibility(View.VISIBLE);
		} else {
			activity.noDataView.setVisibility(View.VISIBLE);
			activity.noNetworkView.setVisibility(View.GONE);
			activity.accessoryList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNetworkError(String status, String message) {
		// Network errors and service errors show the same no-network view.
		activity.noDataView.setVisibility(View.GONE);
		activity.noNetworkView.setVisibility(View.VISIBLE);
		activity.accessoryList.setVisibility(View.GONE);
	}

	@Override
	public void onFinish() {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onServiceError(String status, String message) {
		activity.noDataView.setVisibility(View.GONE);
		activity.noNetworkView.setVisibility(View.VISIBLE);
		activity.accessoryList.setVisibility(View.GONE);
	}

}
