/*
 * Receives a selected value as a string, as PickerConfirmListener delivers it.
 */
package com.jalnedex.zzx.leader.view;

public interface ValueSelectListener {
	void onValueSelected(String value);
}
