/*
 * Edits the unit price and description of one priced item and returns them to the caller. The
 * title, unit, price, description and position arrive as Intent extras. Quantity controls and the
 * remove button are hidden. Confirming with a non-empty price returns position, unitPrice and desc
 * with RESULT_OK and closes the screen.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;

public class PriceItemEditActivity extends Activity {

	private static final String tag = PriceItemEditActivity.class.getSimpleName();
	private TextView titleView;
	private TextView unitLabel;
	private EditText unitPriceEdit;
	private EditText quantityEdit;
	private EditText descEdit;
	private TextView quantityLabel;
	private ImageView backIcon;
	private ImageView minusIcon;
	private ImageView addIcon;
	private TextView confirmButton;
	private TextView removeButton;
	private int position;
	
	private String itemTitle;
	private String unit;
	private double unitPrice;
	
	private String desc;
	
		
	private String formatUnit(String u) {
		// When the unit is empty, a fixed default unit string is used.
		return new StringBuilder("\u5143/")
				.append(CommonUtil.isEmpty(u) ? "\u5e73\u7c73" : u).toString();
	}
	
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.back_icon);
		titleView = (TextView) findViewById(R.id.title);
		// The title is passed to CommonUtil.truncate with a limit of 8.
		titleView.setText(CommonUtil.truncate(itemTitle, 8));
		unitLabel = (TextView) findViewById(R.id.unit_label);
		unitLabel.setText(formatUnit(unit));
		unitPriceEdit = (EditText) findViewById(R.id.unit_price);
		unitPriceEdit.setText(CommonUtil.formatDecimal(unitPrice));
		// Places the cursor after the prefilled price, so typing appends to it.
		Selection.setSelection(unitPriceEdit.getText(), unitPriceEdit.getText().length());
		quantityEdit = (EditText) findViewById(R.id.quantity);
		descEdit = (EditText) findViewById(R.id.item_desc);
		descEdit.setText(desc);
		quantityLabel = (TextView) findViewById(R.id.quantity_label);
		minusIcon = (ImageView) findViewById(R.id.minus_icon);
		addIcon = (ImageView) findViewById(R.id.add_icon);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		removeButton = (TextView) findViewById(R.id.remove_btn);
		removeButton.setVisibility(View.GONE);
		quantityEdit.setVisibility(View.GONE);
		quantityLabel.setVisibility(View.GONE);
		minusIcon.setVisibility(View.GONE);
		addIcon.setVisibility(View.GONE);
		
		PriceItemEditClickListener listener = new PriceItemEditClickListener(this);
		backIcon.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}
	
	final void submitResult() {
		String priceValue = unitPriceEdit.getText().toString();
		// An empty price shows a toast and keeps the screen open.
		if (CommonUtil.isEmpty(priceValue)) {
			Toast.makeText(this, getResources().getString(R.string.error_unit_price_required), 
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent intent = new Intent();
		// The position is sent back unchanged so the caller can find the row it opened.
		intent.putExtra("position", position);
		// Text that does not parse as a number is returned as 0.
		intent.putExtra("unitPrice", CommonUtil.parseDoubleOr(priceValue, 0.));
		intent.putExtra("desc", descEdit.getText().toString());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_item);
		
		// All extras are read before initViews, which fills the views from them. A missing
		// position defaults to 0.
		position = getIntent().getIntExtra("position", 0);
		itemTitle = getIntent().getStringExtra("title");
		unit = getIntent().getStringExtra("unit");
		unitPrice = getIntent().getDoubleExtra("unitPrice", 0);
		desc = getIntent().getStringExtra("desc");
		
		initViews();
	}

}
