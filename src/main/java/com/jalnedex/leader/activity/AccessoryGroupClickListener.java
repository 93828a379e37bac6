/*
 * Flips the tapped group's expanded flag in the activity's groups and redraws the list through
 * groupAdapter.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalnedex.zzx.leader.model.AccessoryGroupInfo;

class AccessoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AccessoryDetailActivity activity;

    AccessoryGroupClickListener(AccessoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ((AccessoryGroupInfo) activity.groups.get(groupPosition)).setIsExpanded(!((AccessoryGroupInfo) activity.groups.get(groupPosition))
                .getIsExpanded());
        activity.groupAdapter.notifyDataSetChanged();
        // Returning false lets the ExpandableListView run its own expand or collapse as well.
        return false;
    }
}
