/*
 * Opens the item editor for a price row: the clicked view's tag holds the row index, and the
 * adapter's context must be a TemplateEditActivity, or the cast fails.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;

import com.jalnedex.leader.activity.TemplateEditActivity;

class PriceItemClickListener implements View.OnClickListener{
	
	final PriceListAdapter adapter;

	PriceItemClickListener(PriceListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int index = (Integer)view.getTag();
		((TemplateEditActivity)this.adapter.context).openItemEditor(index);
	}
	
}
