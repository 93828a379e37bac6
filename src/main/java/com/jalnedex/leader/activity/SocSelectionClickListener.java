/*
 * Handles the SOC selection screen's buttons. delete_text clears the search field and the
 * suggestion list, Login_back closes the screen, and other ids are ignored.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class SocSelectionClickListener implements View.OnClickListener {
    final SocSelectionActivity activity;

    SocSelectionClickListener(SocSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_text:
                activity.searchEdit.setText("");
                // The list is cleared and the adapter notified so the shown rows empty at once.
                activity.socList.clear();
                activity.socAdapter.notifyDataSetChanged();
                return;
            case R.id.Login_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
