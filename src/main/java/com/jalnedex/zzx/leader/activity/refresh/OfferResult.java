/*
 * Holds a parsed offer reply: success defaults to false, and the offer id stays null unless the
 * response contains an id.
 */
package com.jalnedex.zzx.leader.activity.refresh;

class OfferResult {

    private boolean success = false;
    private String offerId;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
