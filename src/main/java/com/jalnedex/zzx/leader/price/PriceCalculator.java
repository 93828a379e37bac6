/*
 * Contract for pricing an offer against a template, optionally reusing unit prices from an earlier
 * offer.
 */
package com.jalnedex.zzx.leader.price;

import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;

/**
 * 报价计算器接口
 */
public interface PriceCalculator {

    public void calculate(OfferInfo offerInfo, PriceTemplate template, OfferInfo origOfferInfo);


}
