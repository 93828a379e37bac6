/*
 * Picks, out of the loaded template list, the price template RoomAdjustActivity is working on. The
 * activity's templateId is looked up with LeaderInfoLoader.findPriceTemplate. A null or empty list
 * and a missing id each end the screen with their own toast. A found template is shown, handed to
 * the activity, and then unlocks the confirm button.
 */
package com.jalnedex.leader.activity;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.model.PriceTemplate;

import java.util.List;

class RoomTemplateCallback extends PriceTemplateCallback {
    final RoomAdjustActivity activity;

    RoomTemplateCallback(RoomAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List templates) {
        // A null list and an empty list both take the no-template branch below.
        if (templates != null && templates.size() >= 1) {
            PriceTemplate template = LeaderInfoLoader.findPriceTemplate(templates, activity.templateId);
            if (template == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_template_notfound), Toast.LENGTH_SHORT).show();
                // finish follows the toast, so the screen does not stay open without a template.
                activity.finish();
            }
            else {
                // The name is shown before onTemplateLoaded; confirm is enabled last.
                activity.showTemplateName(template);
                activity.onTemplateLoaded(template);
                activity.confirmButton.setEnabled(true);
            }
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_no_price_template), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
