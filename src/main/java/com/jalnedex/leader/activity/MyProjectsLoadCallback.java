/*
 * Applies a loaded page of projects to the activity and picks which view to show from the whole
 * accumulated list, not just this page. A network error shows the no-network content; onFinish
 * hides the loading bar.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jalnedex.leader.loader.ListCallback;

import java.util.List;

class MyProjectsLoadCallback extends ListCallback {

	final MyProjectsActivity activity;

	MyProjectsLoadCallback(MyProjectsActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List projects, int page) {
		// A null or empty page appends nothing, so earlier pages stay as they are.
		if (projects != null && projects.size() > 0) {
			Log.d(MyProjectsActivity.TAG, "project list loaded");
			activity.appendProjects(projects, page);
		}
		// Checking allProjects means a later empty page still leaves the list showing; only a
		// fully empty list shows no-data.
		if (activity.allProjects.isEmpty()) {
			Log.d(MyProjectsActivity.TAG, "project list is empty");
			activity.noNetworkContent.setVisibility(View.GONE);
			activity.mainRefreshView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.VISIBLE);
		} else {
			activity.noNetworkContent.setVisibility(View.GONE);
			activity.mainRefreshView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNetworkError(String status, String message) {
		Log.d(MyProjectsActivity.TAG, "project list network error");
		// The refresh view is hidden, so already-loaded projects are not shown while offline.
		activity.noNetworkContent.setVisibility(View.VISIBLE);
		activity.mainRefreshView.setVisibility(View.GONE);
		activity.noDataView.setVisibility(View.GONE);
	}

	@Override
	public void onFinish() {
		activity.loadingBar.setVisibility(View.GONE);
	}

}
