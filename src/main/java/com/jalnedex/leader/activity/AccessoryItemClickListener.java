/*
 * Opens the detail screen for a tapped accessory row in AccessoryActivity. It looks the row up in
 * the activity's accessories list and passes on that item's group id.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.AccessoryInfo;

class AccessoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AccessoryActivity activity;

    AccessoryItemClickListener(AccessoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Log.d(AccessoryActivity.TAG, (new StringBuilder("accessory ")).append(position).append(" clicked").toString());
        Intent it = new Intent(activity, AccessoryDetailActivity.class);
        // The list position indexes activity.accessories directly, so adapter rows must line up
        // one-to-one with that list. Each item is cast to AccessoryInfo, and only its group id
        // goes out, under "group_id".
        it.putExtra("group_id", ((AccessoryInfo) activity.accessories.get(position)).getAccgroup_id());
        activity.startActivity(it);
    }
}
