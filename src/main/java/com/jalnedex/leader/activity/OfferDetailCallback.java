/*
 * Once price templates arrive, it takes the result of CommonUtil.deepCopy applied to the
 * activity's offer and prices it with the template findTemplate picks. The same object then goes
 * through computeDiscPrice and finally saveOffer.
 */
package com.jalnedex.leader.activity;

import java.util.List;

import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.price.PriceCalculators;
import com.jalnedex.zzx.leader.model.OfferInfo;

class OfferDetailCallback extends PriceTemplateCallback {

    final OfferDetailActivity activity;

    OfferDetailCallback(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List priceTemplates) {
        OfferInfo info = (OfferInfo) CommonUtil.deepCopy(activity.offerInfo);
        PriceCalculators.calculate(info, activity.findTemplate(priceTemplates));
        activity.computeDiscPrice(info);
        activity.saveOffer(info);
    }
}
