/*
 * Receives the price templates parsed from a leader's info, as an untyped list.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import java.util.List;

public abstract class PriceTemplateCallback {
    public abstract void onPriceTemplates(List templates);
}
