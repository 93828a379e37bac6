/*
 * Asks the hosting PriceTemplateActivity to move the captured template to the top when the
 * set-default button is clicked.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;

import com.jalnedex.leader.activity.PriceTemplateActivity;

class SetDefaultListener implements View.OnClickListener {
	final PriceTemplateAdapter adapter;
	private final String templateId;

	SetDefaultListener(PriceTemplateAdapter adapter, String templateId) {
		this.adapter = adapter;
		this.templateId = templateId;
	}

	@Override
	public void onClick(View view) {
		// The cast requires the adapter's context to be a PriceTemplateActivity.
		PriceTemplateActivity activity = (PriceTemplateActivity) adapter.context;
		activity.moveTemplateToTop(this.templateId);
	}
}
