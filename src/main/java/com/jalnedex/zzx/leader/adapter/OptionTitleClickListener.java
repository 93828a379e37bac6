/*
 * Toggles an option's selection when its title area is clicked, handing the work to
 * AdjustPriceAdapter.toggleOption.
 */
package com.jalnedex.zzx.leader.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.bilin.zzx.lead.R;

class OptionTitleClickListener implements View.OnClickListener {
	final AdjustPriceAdapter adapter;

	OptionTitleClickListener(AdjustPriceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Log.d(AdjustPriceAdapter.TAG, "title clicked.");
		// findViewById searches only the clicked view and its descendants, so the checkbox must
		// sit inside the title container.
		CheckBox box = (CheckBox) view.findViewById(R.id.item_selected);
		adapter.toggleOption(box, (Integer) view.getTag());
	}
};
