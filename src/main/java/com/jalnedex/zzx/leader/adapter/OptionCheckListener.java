/*
 * Writes a checkbox's new checked state back into the matching PriceItemOption of an
 * AdjustPriceAdapter.
 */
package com.jalnedex.zzx.leader.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.jalnedex.zzx.leader.model.PriceItemOption;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AdjustPriceAdapter adapter;
	
	OptionCheckListener(AdjustPriceAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d(AdjustPriceAdapter.TAG, "checkbox clicked.");
		// The tag is the row position set in getOptionView. An untagged box would yield null, and
		// unboxing it for get would throw.
		Integer index = (Integer)buttonView.getTag();
		PriceItemOption option = (PriceItemOption)adapter.items.get(index);
		option.setSelected(isChecked);
	}
};
