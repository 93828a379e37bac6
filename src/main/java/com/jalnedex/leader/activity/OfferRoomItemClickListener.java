/*
 * Opens the item editor for a tapped row when the activity allows edits, passing the row position
 * and the item's fields as extras and expecting the result under request code 15.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.CatItemInfo;

/**
 * 报价房间子项点击事件监听器
 *
 */
class OfferRoomItemClickListener implements AdapterView.OnItemClickListener {

    final OfferRoomActivity activity;

    OfferRoomItemClickListener(OfferRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // No item can be edited unless checkCanEditItem allows it.
        if (!activity.checkCanEditItem()) {
            return;
        }

        // The position indexes displayItems directly. Rows whose object is not a CatItemInfo do
        // nothing.
        Object obj = activity.displayItems.get(position);

        if (obj instanceof CatItemInfo) {
            CatItemInfo item = (CatItemInfo) obj;

            Intent intent = new Intent(activity, OfferItemEditActivity.class);
            // The extras are copied from the item at click time, so the editor works on those
            // values, not on the item object.
            intent.putExtra("position", position);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("amount", item.getAmount());
            intent.putExtra("unit", item.getUnit());
            intent.putExtra("unitPrice", item.getUnitprice());
            intent.putExtra("desc", item.getDesc());

            activity.startActivityForResult(intent, 15);
        }
    }

}
