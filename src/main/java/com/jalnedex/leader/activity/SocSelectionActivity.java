/*
 * A searchable list screen scoped to the "city" extra. Typing goes to SocSearchWatcher, results
 * are shown by SocNameAdapter over socList, and taps go to SocItemClickListener. Most fields are
 * package-visible so these helper classes and SocSelectionHandler can reach them through the
 * activity reference they are given.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;

import java.util.ArrayList;
import java.util.List;

public class SocSelectionActivity extends Activity {

	static final String TAG = SocSelectionActivity.class.getSimpleName();
	
	EditText searchEdit;
	ImageView deleteButton;
	private ImageView backIcon;
	
	private ListView socListView;
	
	SocNameAdapter socAdapter;
	/**
	 * Created with the activity, so the adapter wraps this same instance. Replacing the field with
	 * a new list would leave the adapter showing the old one.
	 */
	List socList = new ArrayList();
	
	String searchUrl;
	String city;
	ProgressBar loadingBar;
	
	Handler searchHandler = new SocSelectionHandler(this);
		
	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		backIcon = (ImageView) findViewById(R.id.Login_back);
		
		searchEdit = (EditText) findViewById(R.id.soc_name_search);
		deleteButton = (ImageView) findViewById(R.id.delete_text);
		
		socListView = (ListView) findViewById(R.id.soc_name_list);
		
		socAdapter = new SocNameAdapter(this, socList, this);		
		socListView.setAdapter(socAdapter);
		socListView.setOnItemClickListener(new SocItemClickListener(this));
		
		// The delete and back icons share one listener, which tells them apart by the view.
		SocSelectionClickListener clickListener = new SocSelectionClickListener(this);
		deleteButton.setOnClickListener(clickListener);
		backIcon.setOnClickListener(clickListener);				
		
		searchEdit.addTextChangedListener(new SocSearchWatcher(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_soc_selection);
		
		city = getIntent().getStringExtra("city");
		
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
