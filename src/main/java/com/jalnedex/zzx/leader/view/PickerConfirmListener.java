/*
 * Confirms a four-column picker dialog: on click it joins the current value of each picker and
 * passes the string to the dialog's listener.
 */
package com.jalnedex.zzx.leader.view;

import android.content.DialogInterface;

class PickerConfirmListener implements DialogInterface.OnClickListener {
    final PickerDialog host;
    private final StringPicker firstPicker;
    private final StringPicker secondPicker;
    private final StringPicker thirdPicker;
    private final StringPicker fourthPicker;

    PickerConfirmListener(final PickerDialog dialog, final StringPicker picker1, 
    		final StringPicker picker2, final StringPicker picker3, 
    		final StringPicker picker4) {
		host = dialog;
		firstPicker = picker1;
		secondPicker = picker2;
		thirdPicker = picker3;
		fourthPicker = picker4;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// String.valueOf on the first value keeps every + a string concatenation whatever
		// getCurrentValue returns. Values 1, 2, 3 and 4 give "1234", with no separators.
		final String value =  String.valueOf(firstPicker.getCurrentValue()) + secondPicker.getCurrentValue()
                + thirdPicker.getCurrentValue() + fourthPicker.getCurrentValue();
		host.listener.onValueSelected(value);
	}
}
