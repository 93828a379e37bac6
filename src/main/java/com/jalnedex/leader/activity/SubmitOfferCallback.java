/*
 * Handles the server's answer to submitting an offer, reaching the offer detail activity through
 * the dialog listener that owns this callback. Success flags the change, marks the request as
 * submitted, disables the submit button, lowers the stored request badge count by one and updates
 * the launcher badge on some devices. Failure only shows a toast.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.OfferCallback;
import com.jalnedex.leader.util.BadgeUtils;
import com.jalnedex.leader.util.Brand;

/**
 * 提交报价回调
 *
 */
class SubmitOfferCallback implements OfferCallback {
    
    final OfferSubmitDialogListener owner;
    
    SubmitOfferCallback(OfferSubmitDialogListener owner) {
        
        this.owner = owner;
    }

    @Override
    public void onOfferResult(boolean result, String offerId) {

        if (result) {
            owner.activity.resultChanged = true;
            owner.activity.requestOffer.setOfferStatus("已提交");
            // Disabling the button stops the same offer from being submitted again from this
            // screen.
            owner.activity.submitButton.setEnabled(false);

            Toast.makeText(
                    owner.activity,
                    owner.activity.getResources().getString(
                            R.string.submit_offer_succeeded), Toast.LENGTH_SHORT)
                    .show();

            // 更改红点数
            SharedPreferences pref = owner.activity.getSharedPreferences("shared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            // Both counts default to 0 when nothing has been stored yet.
            int noticeNum = pref.getInt("notice_badge_num", 0);
            int reqNum = pref.getInt("req_badge_num", 0);
            edit.putInt("req_badge_num", reqNum - 1);
            // commit writes synchronously, so the lowered count is stored before the badge is set.
            edit.commit();

            // The badge total is both counts after the decrement: with 3 notices and 2 requests, 1
            // is stored and the badge shows 4.
            int count = noticeNum + reqNum - 1;
            
            // Manufacturer names are compared ignoring case. On any other device no badge is set,
            // though the stored count has already been lowered.
            if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                BadgeUtils.setBadgeCount(owner.activity, count, Brand.mi);
            }else if(Build.MANUFACTURER.equalsIgnoreCase("samsung")){
                BadgeUtils.setBadgeCount(owner.activity, count, Brand.samsung);
            }else if(Build.MANUFACTURER.equalsIgnoreCase("htc")){
                BadgeUtils.setBadgeCount(owner.activity, count, Brand.htc);
            }else if(Build.MANUFACTURER.equalsIgnoreCase("lg")){
                BadgeUtils.setBadgeCount(owner.activity, count, Brand.lg);
            }else if(Build.MANUFACTURER.equalsIgnoreCase("sony")){
                BadgeUtils.setBadgeCount(owner.activity, count, Brand.sony);
            }
        } else {
            Toast.makeText(
                    owner.activity,
                    owner.activity.getResources().getString(
                            R.string.error_submit_offer), Toast.LENGTH_SHORT)
                    .show();
        }

    }
    
}
