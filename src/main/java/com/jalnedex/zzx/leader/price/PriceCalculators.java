/*
 * Static entry point that forwards to one shared PriceCalculatorImpl. The two-argument form passes
 * no earlier offer, so item prices come only from the template or from the items' existing prices.
 */
package com.jalnedex.zzx.leader.price;

import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;

public class PriceCalculators {

    /**
     * PriceCalculatorImpl has no fields, so one shared instance serves every call.
     */
    private static PriceCalculator calculator = new PriceCalculatorImpl();

    public static void calculate(OfferInfo offerInfo, PriceTemplate template) {
        calculator.calculate(offerInfo, template, null);
    }

    public static void calculate(OfferInfo offerInfo, PriceTemplate template, OfferInfo origOfferInfo) {
        calculator.calculate(offerInfo, template, origOfferInfo);
    }

}
