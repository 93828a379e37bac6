/*
 * Once templates are loaded, rebuilds the offer from the request's detail JSON, reprices it with
 * the chosen template and the current offer, and sends it to updateOffer.
 */
package com.jalnedex.leader.activity;

import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.price.PriceCalculators;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

/**
 * 更新报价回调
 *
 */
class OfferPricingCallback extends PriceTemplateCallback {
    
    final OfferDetailActivity activity;
    
    OfferPricingCallback(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List templates) {

        OfferInfo offerInfo = JsonParser.parseOfferInfo(activity.requestOffer
                .getProjReqDetail());

        // Read before updateOffer is called, so it is still the activity's current offer. It goes
        // to the calculator as the third argument.
        OfferInfo origin = activity.offerInfo;
        PriceTemplate temp = activity.findTemplate(templates);

        PriceCalculators.calculate(offerInfo, temp, origin);

        // 更新报价
        activity.updateOffer(offerInfo);
    }
    
}
