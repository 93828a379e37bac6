/*
 * Same option list as its parent, but taps go to an update listener, and the activity also keeps
 * the "upd_url" extra for that listener.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

public class SelectionPopoverUpdateActivity extends SelectionPopoverActivity {

	private static final String TAG = SelectionPopoverUpdateActivity.class.getSimpleName();
	
	String updateUrl;
	
	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new SelectionPopoverUpdateItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// This runs after super.onCreate has already installed the item listener, so updateUrl is
		// only set once onCreate returns.
		updateUrl = intent.getStringExtra("upd_url");
	}

}
