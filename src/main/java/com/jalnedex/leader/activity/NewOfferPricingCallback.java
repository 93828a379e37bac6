/*
 * Once templates are loaded, builds a fresh offer from the request's detail JSON, prices it with
 * the template the activity picks from the list and hands it to createOffer.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.price.PriceCalculators;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

/**
 * 生成报价回调
 *
 */
class NewOfferPricingCallback extends PriceTemplateCallback {
    
    final OfferDetailActivity activity;
    
    NewOfferPricingCallback(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List templates) {
        OfferInfo offer = JsonParser.parseOfferInfo(activity.requestOffer
                .getProjReqDetail());
        PriceTemplate temp = activity.findTemplate(templates);

        // Unlike OfferPricingCallback, no existing offer is passed to the calculator, as this path
        // ends in createOffer rather than updateOffer.
        PriceCalculators.calculate(offer, temp);

        // 生成报价
        activity.createOffer(offer);
    }
    
}
