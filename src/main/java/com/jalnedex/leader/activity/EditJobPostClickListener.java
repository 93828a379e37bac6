/*
 * Dispatches clicks on the job-post editor by view id: back finishes the activity, save submits
 * the job, and the price row opens the price dialog.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class EditJobPostClickListener implements View.OnClickListener {
	final EditJobPostActivity activity;
	
	EditJobPostClickListener(EditJobPostActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.header_back:
				activity.finish();
				break;
			case R.id.save_btn:
				activity.submitJob();
				break;
			case R.id.price_row:
				// The picker is set to the activity's stored price after the dialog is shown, so
				// each opening starts from the current value.
				this.activity.priceDialog.show();
				this.activity.pricePicker.setCurrentValue(this.activity.price);
				break;
		}
	}

}
