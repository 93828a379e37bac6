/*
 * Bridges a leader-info load to a price-template consumer. The fetched info, possibly null, goes
 * to applyPriceTemplates, which either shows an error or hands the parsed templates to the stored
 * callback.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import com.jalnedex.zzx.leader.model.LeaderInfo;

class LeaderInfoForwarder extends LeaderInfoCallback {
    final LeaderInfoLoader owner;

    private final PriceTemplateCallback callback;

    LeaderInfoForwarder(LeaderInfoLoader loader, PriceTemplateCallback callback) {
        owner = loader;
        this.callback = callback;
    }

    @Override
    public void onLeaderInfo(LeaderInfo info) {
        owner.applyPriceTemplates(info, callback);
    }
}
