/*
 * A one-field input popover configured through intent extras (text, title, hint, input type,
 * pattern) that returns a "result" extra with RESULT_OK. onCreate sets the layout through
 * initLayout, then calls initViews only when XGPushManager.onActivityStarted returns null. The
 * protected fields and hooks let subclasses swap the layout or setup.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.leader.util.CommonUtil;

public class SimpleInputPopoverActivity extends BaseActivity {

	static final String TAG = SimpleInputPopoverActivity.class.getSimpleName();

	protected String title;
	protected String hint;
	
	protected String inputText;
	protected int inputType;
	protected String pattern;
	protected String patternHint;
	
	protected ImageView headerBack;
	protected TextView titleView;
	protected Button confirmButton;
	protected EditText inputEdit;
	
	protected String updateUrl;

	protected void initLayout() {
		setContentView(R.layout.activity_simpleinput_popover);
	}
	
	protected Context getActivityContext() {
		return this;
	}

	protected void initViews() {
		Intent intent = getIntent();
		inputText = intent.getStringExtra("input_text");
		updateUrl = intent.getStringExtra("upd_url");
		hint = intent.getStringExtra("hint");
		title = intent.getStringExtra("title");
		// Without an "input_type" extra, the field uses the phone keyboard type.
		inputType = intent.getIntExtra("input_type", InputType.TYPE_CLASS_PHONE);
		pattern = intent.getStringExtra("patternStr");
		patternHint = intent.getStringExtra("patternHint");
		
		headerBack = (ImageView) findViewById(R.id.header_back);
		inputEdit = (EditText) findViewById(R.id.input_text);
		confirmButton = (Button) findViewById(R.id.confirm);
		
		inputEdit.setInputType(inputType);
		inputEdit.setText(inputText);
		// Puts the cursor after the preset text. This needs the "input_text" extra to be present,
		// since its length is read here.
		inputEdit.setSelection(inputText.length());
		if (!CommonUtil.isEmpty(hint)) {
			inputEdit.setHint(hint);
		}
		
		titleView = (TextView) findViewById(R.id.title);		
		titleView.setText(title);
		
		// The back and confirm controls share one listener, which tells them apart by the view.
		SimpleInputClickListener inputClickListener = new SimpleInputClickListener(this);
		headerBack.setOnClickListener(inputClickListener);
		confirmButton.setOnClickListener(inputClickListener);
	}
	
	/**
	 * Sends the inputText field as it stands. It holds the edit box contents only if a caller has
	 * copied them there first.
	 */
	public void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("result", inputText);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		initLayout();	
		// When the push manager returns non-null, initViews is skipped and the views get no text
		// or listeners.
		if (XGPushManager.onActivityStarted(this) == null) {
			initViews();
		}
	}
}
