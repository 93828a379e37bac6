/*
 * Applies the discount rate picked in the popup list to a copy of the current offer, recomputes
 * its price, saves it and closes the popup.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.leader.util.CommonUtil;

/**
 * 折扣点击监听器
 *
 */
class DiscountItemClickListener implements AdapterView.OnItemClickListener {
    
    final OfferDetailActivity activity;
    
    DiscountItemClickListener(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The row position indexes DISCOUNT_RATES directly, so the popup rows must list the rates
        // in the same order as that array.
        double discount = OfferDetailActivity.DISCOUNT_RATES[position];

        // A deep copy is changed instead, so activity.offerInfo itself is not altered by this
        // click.
        OfferInfo copied = (OfferInfo) CommonUtil.deepCopy(activity.offerInfo);
        copied.setDiscount(discount);

        // 计算折后价格
        activity.computeDiscPrice(copied);

        activity.saveOffer(copied);

        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
    
}
