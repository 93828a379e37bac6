/*
 * Updates the notice screen's three views from a list request, so that exactly one of the list,
 * the no-data view and the no-network view is shown after each outcome. Network and service errors
 * both show the no-network view. onFinish hides the progress bar.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;

import java.util.List;

import com.jalnedex.leader.loader.ListCallback;

class NoticeRequestCallback extends ListCallback {

    final NoticeActivity activity;

    NoticeRequestCallback(NoticeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(String errorCode, String errorMessage) {
        activity.noDataView.setVisibility(View.GONE);
        activity.noNetworkView.setVisibility(View.VISIBLE);
        activity.noticeList.setVisibility(View.GONE);
    }

    @Override
    public void onListLoaded(List result, int offset) {
        // A null result shows the no-data view. Any non-null list, even an empty one, is appended
        // at the given offset and the list is shown.
        if (result != null) {
            activity.appendNotices(result, offset);

            activity.noNetworkView.setVisibility(View.GONE);
            activity.noDataView.setVisibility(View.GONE);
            activity.noticeList.setVisibility(View.VISIBLE);
        } else {
            activity.noNetworkView.setVisibility(View.GONE);
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noticeList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceError(String errCode, String errMsg) {
        activity.noDataView.setVisibility(View.GONE);
        activity.noNetworkView.setVisibility(View.VISIBLE);
        activity.noticeList.setVisibility(View.GONE);
    }
}
