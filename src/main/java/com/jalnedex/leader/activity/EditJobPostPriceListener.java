/*
 * Dialog button handler that copies the picker's value into the activity's price and shows it with
 * a 元 suffix, so 300 becomes "300元". It then closes the price dialog.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

class EditJobPostPriceListener implements DialogInterface.OnClickListener {
    final EditJobPostActivity owner;

    EditJobPostPriceListener(EditJobPostActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.price = owner.pricePicker.getCurrentValue();
        owner.priceView.setText(owner.price + "元");
        owner.priceDialog.dismiss();
    }
}
