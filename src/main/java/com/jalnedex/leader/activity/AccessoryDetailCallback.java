/*
 * Switches the accessory detail screen between its loading, list, no-data and no-network views to
 * match the outcome of an object load. A non-null result goes to updateDetails and shows the list,
 * and null shows the no-data view. Both network and service errors show the no-network view and
 * hide the list.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.view.View;

import com.jalnedex.leader.loader.ObjectCallback;

import java.util.List;

class AccessoryDetailCallback extends ObjectCallback {
    final AccessoryDetailActivity activity;

    AccessoryDetailCallback(AccessoryDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Hides only the loading view and leaves the others as the result or error methods set
        // them.
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(String errorCode, String message) {
        activity.noDataView.setVisibility(View.GONE);
        activity.noNetworkView.setVisibility(View.VISIBLE);
        activity.detailList.setVisibility(View.GONE);
    }

    @Override
    public void onObjectLoaded(Object items) {
        if (items != null) {
            activity.updateDetails((List) items);
            activity.noDataView.setVisibility(View.GONE);
            activity.noNetworkView.setVisibility(View.GONE);
            activity.detailList.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noNetworkView.setVisibility(View.GONE);
            activity.detailList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceError(String errorCode, String message) {
        activity.noDataView.setVisibility(View.GONE);
        activity.noNetworkView.setVisibility(View.VISIBLE);
        activity.detailList.setVisibility(View.GONE);
    }
}
