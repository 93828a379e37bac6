/*
 * Text-input popover that reuses the simple popover's behaviour but inflates a layout with a
 * character counter, caps input at 128 characters and updates the counter through
 * CharCounterWatcher.
 */
package com.jalnedex.leader.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bilin.zzx.lead.R;

public class ComplexInputPopoverActivity extends SimpleInputPopoverActivity {

	private static final String TAG=ComplexInputPopoverActivity.class.getSimpleName();

	TextView charCounter;

	@Override
	protected void initLayout()
	{
		setContentView(R.layout.activity_complexinput_popover);
	}
	@Override
	protected Context getActivityContext()
	{
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupCounter();
	}

	/**
	 * Setup text change listener and length filter
	 * for input edit
	 */
	private void setupCounter()
	{
		charCounter=(TextView) findViewById(R.id.char_counter);
		// Example: preset text of 20 characters starts the counter at 108.
		if(inputText!=null)
		{
			charCounter.setText(String.valueOf(128-inputText.length()));
		}
		else
		{
			charCounter.setText(String.valueOf(128));
		}
		inputEdit.addTextChangedListener(textWatcher);
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(128) });		
	}

	/**
	 * Set up at construction, so it already exists when onCreate calls setupCounter.
	 */
	private TextWatcher textWatcher = new CharCounterWatcher(this);

}
