package com.jalnedex.zzx.leader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * A wheel of strings: the price picker and the four house-type pickers.
 */
public class StringPicker extends LinearLayout {

	private final NumberPicker picker;
	private String[] values = new String[0];

	public StringPicker(Context context) {
		this(context, null);
	}

	public StringPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		picker = new NumberPicker(context);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setValues(String[] values) {
		this.values = values;
		// The old labels go first, so that a longer list does not outgrow them.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
	}

	/**
	 * A value not in the list leaves the selection as it is.
	 */
	public void setCurrentValue(String value) {
		int index = Arrays.asList(values).indexOf(value);
		if (index >= 0) {
			picker.setValue(index);
		}
	}

	public String getCurrentValue() {
		return values[picker.getValue()];
	}
}
