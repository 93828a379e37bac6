/*
 * Edits a single offer item's unit price, quantity and description, then hands the values back to
 * the caller as a result Intent. onCreate reads the item and the "action" mode from the launch
 * extras before initViews fills and wires the fields, so this order must hold. Clicks go to
 * OfferItemEditClickListener, which can call adjustQuantity, saveItem or removeItem. The result's
 * "action" extra is "create", "update" or "remove"; created items carry "itemKey", and the other
 * results carry "position".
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
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.model.RequestOfferContext;

public class OfferItemEditActivity extends Activity {

    private static final String TAG = OfferItemEditActivity.class.getSimpleName();

    /**
     * "create" marks a new item; any other value, including null, is treated as an edit of the
     * item at position.
     */
    private String action = null;
    private int position;
    private TextView titleText;
    private ImageView backIcon;
    private TextView unitLabel;
    private EditText unitPriceInput;
    private EditText quantityInput;
    private EditText descInput;
    private ImageView minusIcon;
    private ImageView addIcon;
    private TextView confirmButton;
    private TextView removeButton;

    private String itemTitle;
    private int amount;
    private String unit;
    private double unitPrice;
    private String desc;

    /**
     * A null or empty unit falls back to "平米", so the label always reads "元/" followed by a unit.
     */
    private String formatUnit(String unit) {
        String uname = CommonUtil.isEmpty(unit) ? "平米" : unit;
        return new StringBuilder("元/").append(uname).toString();
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.back_icon);
        titleText = (TextView) findViewById(R.id.title);
        this.titleText.setText(CommonUtil.truncate(this.itemTitle, 8));
        unitLabel = (TextView) findViewById(R.id.unit_label);
        this.unitLabel.setText(formatUnit(this.unit));
        unitPriceInput = (EditText) findViewById(R.id.unit_price);
        this.unitPriceInput.setText(CommonUtil.formatDecimal(this.unitPrice));
        // Puts the cursor at the end of the prefilled price.
        Selection.setSelection(this.unitPriceInput.getText(), this.unitPriceInput.getText().length());
        quantityInput = (EditText) findViewById(R.id.quantity);
        this.quantityInput.setText(new StringBuilder(String.valueOf(this.amount)).toString());
        descInput = (EditText) findViewById(R.id.item_desc);
        this.descInput.setText(this.desc);
        minusIcon = (ImageView) findViewById(R.id.minus_icon);
        addIcon = (ImageView) findViewById(R.id.add_icon);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        removeButton = (TextView) findViewById(R.id.remove_btn);

        OfferItemEditClickListener clickListener = new OfferItemEditClickListener(this);
        backIcon.setOnClickListener(clickListener);
        minusIcon.setOnClickListener(clickListener);
        addIcon.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        // New items have nothing to remove, so the remove button is hidden and never wired. Price
        // locking applies only to existing items.
        if(isCreateAction()) {
            removeButton.setVisibility(View.INVISIBLE);
        } else {
            removeButton.setOnClickListener(clickListener);
            if(this.canEditPrice()) {
                this.unitPriceInput.setEnabled(true);
            } else {
                this.unitPriceInput.setEnabled(false);
            }
        }
    }

    /**
     * Unparseable text and values below 1 are treated as 1 before the step is applied: an empty
     * field with +1 becomes 2, and 1 with -1 becomes 0.
     */
    void adjustQuantity(int adjustment) {
        int old = CommonUtil.parseIntOr(this.quantityInput.getText().toString(), 0);
        if(old < 1) {
            old = 1;
        }
        this.quantityInput.setText(new StringBuilder(String.valueOf(old + adjustment)).toString());
    }

    private boolean canEditPrice() {
        // Editable only when a request exists in the shared context and its offer is not
        // submitted.
        return RequestOfferContext.getContext().getReqOfferInfo() == null ? false : !OfferRequestHelper.isOfferSubmitted();
    }

    final void saveItem() {
        String unitPriceStr = unitPriceInput.getText().toString();
        String quantityStr = quantityInput.getText().toString();
        // Only emptiness is checked. Text that fails to parse is sent as 0.0 or 0.
        if(CommonUtil.isEmpty(unitPriceStr)) {
            Toast.makeText(this, getResources().getString(R.string.error_unit_price_required), Toast.LENGTH_SHORT).show();
        } else if(CommonUtil.isEmpty(quantityStr)) {
            Toast.makeText(this, getResources().getString(R.string.error_quantity_required), Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            data.putExtra("action", "update");
            data.putExtra("position", this.position);
            data.putExtra("unitPrice", CommonUtil.parseDoubleOr(unitPriceStr, 0.0));
            data.putExtra("quantity", CommonUtil.parseIntOr(quantityStr, 0));
            data.putExtra("desc", this.descInput.getText().toString());
            // The later puts overwrite "action". A create result still carries the "position" put
            // above, next to "itemKey" copied from the launch intent.
            if (isCreateAction()) {
                data.putExtra("action", "create");
                data.putExtra("itemKey", getIntent().getStringExtra("itemKey"));
            } else {
                data.putExtra("action", "update");
                data.putExtra("position", position);
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private boolean isCreateAction() {
        return !CommonUtil.isEmpty(this.action) && this.action.equals("create");
    }

    /**
     * Returns the position with no confirmation step; the caller decides what removal means.
     */
    final void removeItem() {
        Intent data = new Intent();
        data.putExtra("action", "remove");
        data.putExtra("position", position);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_item);

        this.action = getIntent().getStringExtra("action");
        this.position = getIntent().getIntExtra("position", 0);
        this.itemTitle = getIntent().getStringExtra("title");

        // Missing extras default to an amount of 1 and a unit price of 0.0.
        this.amount = getIntent().getIntExtra("amount", 1);
        this.unit = getIntent().getStringExtra("unit");
        this.unitPrice = getIntent().getDoubleExtra("unitPrice", 0.0);
        this.desc = getIntent().getStringExtra("desc");

        initViews();
    }
}
