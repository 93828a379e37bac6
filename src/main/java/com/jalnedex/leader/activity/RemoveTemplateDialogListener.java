package com.jalnedex.leader.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.model.PriceTemplate;

/**
 * 移除模板回调
 *
 */
class RemoveTemplateDialogListener implements DialogInterface.OnClickListener {
   
    final PriceTemplateActivity activity;
    private final String templateId;

    RemoveTemplateDialogListener(PriceTemplateActivity activity, String templateId) {
        this.activity = activity;
        this.templateId = templateId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(PriceTemplateActivity.tag, "remove template with id " + templateId);
        // Unknown ids are ignored; a matching template is removed from the list and the shortened
        // list is saved, after which the list is reloaded.
        PriceTemplate temp = LeaderInfoLoader.findPriceTemplate(activity.templates, templateId);
        if (temp != null) {
            activity.templates.remove(temp);
            activity.saveTemplates(activity.templates);
        }
    }
}
