/*
 * Refills the activity's template list from a loaded result and switches from the no-network view
 * to the list.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.model.PriceTemplate;

import java.util.List;

/**
 * 模板加载回调
 *
 */
class PriceTemplateLoadCallback extends PriceTemplateCallback {
    
    final PriceTemplateActivity activity;
    
    PriceTemplateLoadCallback(PriceTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List result) {
        // A null result changes nothing, so the old entries and the current views stay. An empty
        // list clears the entries but still shows the list.
        if (result != null) {
            activity.templates.clear();
            // The existing list object is kept and refilled in place rather than replaced.
            for (PriceTemplate t : (List<PriceTemplate>) result) {
                activity.templates.add(t);
            }
            activity.adapter.notifyDataSetChanged();
            activity.noNetworkView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.VISIBLE);
        }
    }
    
}
