package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.SocNameInfo;

/**
 * Returns the tapped name to the caller under "soc_name_result" with RESULT_OK. The
 * position indexes socList, so it must match the adapter's list.
 */
class SocItemClickListener implements AdapterView.OnItemClickListener {
    final SocSelectionActivity activity;

    SocItemClickListener(SocSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String socName = ((SocNameInfo) activity.socList.get(position)).getComm();
        Intent result = new Intent();
        result.putExtra("soc_name_result", socName);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
