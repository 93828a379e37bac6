/*
 * Returns the tapped option from SelectionPopoverActivity to its caller as an OK result and closes
 * the popover.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectionPopoverActivity activity;

    SelectionItemClickListener(SelectionPopoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position indexes activity.options directly, so the shown list must be that same list in
        // the same order. Every item must be a String.
        String val = (String) activity.options.get(position);
        Intent result = new Intent();
        result.putExtra("position", position);
        result.putExtra("result", val);
        // Both the index and the text go back.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
