/*
 * Asks the hosting PriceTemplateActivity to confirm deleting the captured template when a row's
 * remove text or icon is clicked.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;

import com.jalnedex.leader.activity.PriceTemplateActivity;

class RemoveTemplateListener implements View.OnClickListener {
	final PriceTemplateAdapter adapter;
	private final String templateId;
	
	RemoveTemplateListener(PriceTemplateAdapter adapter, String templateId) {
		this.adapter = adapter;
		this.templateId = templateId;
	}
	
	@Override
	public void onClick(View view) {
		// Throws ClassCastException if the adapter was built with any context other than a
		// PriceTemplateActivity.
		PriceTemplateActivity activity = (PriceTemplateActivity)adapter.context;
		activity.confirmDelete(this.templateId);
	}
};
