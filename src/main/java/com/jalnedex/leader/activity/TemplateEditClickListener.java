/*
 * Routes the template editor's taps. template_name_con opens the name input, save_template_button
 * saves the template and back_icon closes the screen. Other ids are ignored.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class TemplateEditClickListener implements View.OnClickListener {
    final TemplateEditActivity activity;

    TemplateEditClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.template_name_con:
            activity.showNameInput();
            return;
        case R.id.save_template_button:
            activity.saveTemplate();
            return;
        case R.id.back_icon:
            activity.finish();
            return;
        default:
            return;
        }
    }
}
