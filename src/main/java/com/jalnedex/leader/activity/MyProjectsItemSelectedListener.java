package com.jalnedex.leader.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Changes the project sort order when the user picks a sort option and reloads the list.
 */
class MyProjectsItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final MyProjectsActivity activity;

	MyProjectsItemSelectedListener(MyProjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// sortOptions row 0 holds the shown labels and row 1 the sort field values, both indexed
		// by spinner position.
		Log.d(MyProjectsActivity.TAG,
				"item selected =  " + MyProjectsActivity.sortOptions[0][position]);
		// A spinner also reports a selection when it is first laid out; this check skips a reload
		// when the field is unchanged.
		if (!MyProjectsActivity.sortOptions[1][position]
				.equals(activity.sortField)) {
			activity.sortField = MyProjectsActivity.sortOptions[1][position];
			activity.loadProjects(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
