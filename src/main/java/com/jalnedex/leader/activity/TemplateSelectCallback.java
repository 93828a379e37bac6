/*
 * Turns the loaded templates into a list of names and opens SelectionPopoverActivity with them and
 * a title, expecting the choice under request code 11.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.model.PriceTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择模版回调
 *
 */
class TemplateSelectCallback extends PriceTemplateCallback {
    
    final OfferDetailActivity activity;
    
    TemplateSelectCallback(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List templates) {

        // There is one name per template, in list order, so option i names templates.get(i).
        ArrayList<String> options = new ArrayList<String>();

        for (PriceTemplate t : (List<PriceTemplate>) templates) {
            options.add(t.getTemplateName());
        }

        Intent intent = new Intent(activity, SelectionPopoverActivity.class);
        intent.putStringArrayListExtra("options", options);
        intent.putExtra("title", activity.getResources().getString(
                R.string.title_select_template));
        activity.startActivityForResult(intent, 11);
    }
    
}
