/*
 * Handles a tap on a child row of the accessory list. It marks that child as the only selected
 * item across all groups and stores the group and child names on the activity. It then shows the
 * child name in the title, redraws the list and asks the activity to load details. It reads and
 * writes the activity's groups, groupName, childName, titleView and groupAdapter directly.
 */
package com.jalnedex.leader.activity;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalnedex.zzx.leader.model.AccessoryChildInfo;
import com.jalnedex.zzx.leader.model.AccessoryGroupInfo;

class AccessoryChildClickListener implements ExpandableListView.OnChildClickListener {
    final AccessoryDetailActivity activity;

    AccessoryChildClickListener(AccessoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // select only the clicked child across all groups
        for (int i = 0; i < activity.groups.size(); i++) {
            for (int j = 0; j < ((AccessoryGroupInfo) activity.groups.get(i)).getChilds().size(); j++) {
                // Only the pair matching both positions is set true. Every other child in every
                // group is cleared, so a selection made earlier in another group is dropped.
                if (j == childPosition && i == groupPosition) {
                    ((AccessoryChildInfo) ((AccessoryGroupInfo) activity.groups.get(i)).getChilds().get(j)).setIsSelected(true);
                } else {
                    ((AccessoryChildInfo) ((AccessoryGroupInfo) activity.groups.get(i)).getChilds().get(j)).setIsSelected(false);
                }
            }
        }
        activity.groupName = ((AccessoryGroupInfo) activity.groups.get(groupPosition)).getName();
        activity.childName = ((AccessoryChildInfo) ((AccessoryGroupInfo) activity.groups.get(groupPosition)).getChilds().get(childPosition)).getName();
        activity.titleView.setText(activity.childName);
        Log.d(AccessoryDetailActivity.TAG, "+++++groupPosition=" + groupPosition + ";childPosition=" + childPosition
                + ";status=" + ((AccessoryChildInfo) ((AccessoryGroupInfo) activity.groups.get(groupPosition)).getChilds().get(childPosition)).getIsSelected());
        activity.groupAdapter.notifyDataSetChanged();
        // Called only after groupName, childName and the selection flags are updated.
        activity.loadDetails();
        // Returning false reports the click as not consumed.
        return false;
    }
}
