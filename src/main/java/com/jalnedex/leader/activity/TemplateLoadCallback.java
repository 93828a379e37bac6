/*
 * Receives the price templates and sets up the edit screen from them. With a templateId, it looks
 * that template up in the list and shows it, or closes the screen with a not-found toast. Without
 * one, it uses the default template and closes with a toast if that can't be loaded.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;

import java.util.ArrayList;
import java.util.List;

class TemplateLoadCallback extends PriceTemplateCallback {
    final TemplateEditActivity activity;

    TemplateLoadCallback(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceTemplates(List templates) {
        // Null or empty input becomes a new empty list, so activity.templates is never null below.
        if (templates == null || templates.size() < 1)
            activity.templates = new ArrayList();
        else
            activity.templates = templates;
        // templateId decides between editing an existing template and creating a new one.
        if (!CommonUtil.isEmpty(activity.templateId)) {
            activity.template = LeaderInfoLoader.findPriceTemplate(activity.templates, activity.templateId);
            // A missing match finishes the activity, so the editor never shows without a template.
            if (activity.template == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_template_notfound), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // mainView is made visible only on the two success paths.
                activity.mainView.setVisibility(View.VISIBLE);
                activity.refreshView();
            }
        } else {
            // Without an id, the default template gets a generated name and id and is appended to
            // templates. Only this path enables the save button.
            activity.template = LeaderInfoLoader.loadDefaultPriceTemplate(activity);
            if (activity.template == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_load_system_template), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.mainView.setVisibility(View.VISIBLE);
                // Name and id are set before the template is added, so the appended entry already
                // carries them.
                activity.template.setTemplateName(activity.generateTemplateName());
                activity.template.setTemplateId(activity.generateTemplateId());
                // Adds to whichever list was stored above. That may be the list passed in, so the
                // caller's list grows too.
                activity.templates.add(activity.template);
                activity.refreshView();
                activity.saveButton.setEnabled(true);
            }
        }
    }
}
