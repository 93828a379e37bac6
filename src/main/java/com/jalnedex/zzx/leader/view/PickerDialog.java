/*
 * Builds an alert dialog with four StringPickers. Each picker is filled with a string array and
 * preselected at an index, and both come from the fragment's arguments. onAttach casts the host
 * activity to ValueSelectListener. OK gives this fragment and the four pickers to
 * PickerConfirmListener; Cancel only closes the dialog.
 */
package com.jalnedex.zzx.leader.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bilin.zzx.lead.R;

/**
 * House-type dialog: four pickers (bedroom, hall, kitchen, bathroom). Their values and the current
 * counts come from the arguments; OK hands the joined choice, e.g. "3室2厅1厨2卫", to the activity,
 * which must implement ValueSelectListener.
 */
public class PickerDialog extends DialogFragment {

	/**
	 * The host activity, set in onAttach.
	 */
	ValueSelectListener listener;

	public PickerDialog() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the activity does not implement
		// ValueSelectListener.
		listener = (ValueSelectListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_house_type, null);
		// The arguments must be set. The arrays are stored under keys taken from string resources,
		// and the current counts under fixed keys.
		Bundle args = getArguments();
		StringPicker bedroom = (StringPicker) view.findViewById(R.id.picker_bedroom);
		StringPicker hall = (StringPicker) view.findViewById(R.id.picker_hall);
		StringPicker kitchen = (StringPicker) view.findViewById(R.id.picker_kitchen);
		StringPicker bathroom = (StringPicker) view.findViewById(R.id.picker_bathroom);
		// A value's index equals its count ("0室" is index 0).
		initPicker(bedroom, args.getStringArray(getString(R.string.string_picker_dialog_values1)),
				args.getInt("currBedroom"));
		initPicker(hall, args.getStringArray(getString(R.string.string_picker_dialog_values2)),
				args.getInt("currLiveroom"));
		initPicker(kitchen, args.getStringArray(getString(R.string.string_picker_dialog_values3)),
				args.getInt("currKitchen"));
		initPicker(bathroom, args.getStringArray(getString(R.string.string_picker_dialog_values4)),
				args.getInt("currWashroom"));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		builder.setPositiveButton(R.string.string_picker_dialog_ok,
				new PickerConfirmListener(this, bedroom, hall, kitchen, bathroom));
		// A null listener means Cancel only closes the dialog.
		builder.setNegativeButton(R.string.string_picker_dialog_cancel, null);
		return builder.create();
	}

	private static void initPicker(StringPicker picker, String[] values, int current) {
		picker.setValues(values);
		// current must be a valid index: 3 selects values[3], and a value outside the array throws
		// ArrayIndexOutOfBoundsException.
		picker.setCurrentValue(values[current]);
	}
}
