/*
 * Checks that price templates were loaded before pricing. With none it shows an error and closes
 * the detail screen; otherwise it stores the list on the activity and forwards it to the wrapped
 * callback.
 */
package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;

import java.util.List;

/**
 * 模版列表回调
 *
 */
class TemplateListCallback extends PriceTemplateCallback {
    
    final OfferDetailActivity activity;
    private final PriceTemplateCallback callback;
    
    TemplateListCallback(OfferDetailActivity activity, 
            PriceTemplateCallback callback) {
        
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPriceTemplates(List templates) {

        if (templates == null || templates.size() < 1) {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(
                            R.string.error_no_price_template), Toast.LENGTH_SHORT)
                    .show();

            activity.finish();
            // Returning here leaves priceTemplates as it was and the wrapped callback uncalled.
            return;
        }

        activity.priceTemplates = templates;

        // With a null callback the list is only stored.
        if (callback != null) {
            callback.onPriceTemplates(templates);
        }

    }
    
}
