/*
 * Receives an offer request outcome and the returned offer id, which may be null.
 */
package com.jalnedex.zzx.leader.activity.refresh;

public interface OfferCallback {

    void onOfferResult(boolean success, String id);
}
