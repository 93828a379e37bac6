/*
 * Shows a titled list of strings from the "options" and "title" extras, with a back icon. onCreate
 * must read both extras before initViews, which binds them to the views. Subclasses change what a
 * tap does by overriding createItemClickListener.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;

import java.util.ArrayList;

public class SelectionPopoverActivity extends Activity {
	private static final String TAG = SelectionPopoverActivity.class.getSimpleName();
	
	private TextView titleView;
	
	private ListView itemListView;
	
	private String title;
	protected ArrayList options;
	
	private ImageView backIcon;
	
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.back_icon);		
		backIcon.setOnClickListener(new SelectionPopoverBackClickListener(this));
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		
		itemListView = (ListView) findViewById(R.id.item_list);
		// The adapter wraps the options list directly using the selection_item row layout.
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.selection_item, options);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(createItemClickListener());		
	}
	
	/**
	 * Hook called once from initViews while onCreate runs.
	 */
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new SelectionItemClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selection_popover);
		
		Intent intent = getIntent();
		options = intent.getStringArrayListExtra("options");
		title = intent.getStringExtra("title");
		
		initViews();
	}

}
