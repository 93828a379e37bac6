/*
 * Caches one audit row's views; for a bound row, exactly one of uncompleteStatus and
 * completeStatus is visible.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AuditViewHolder {

	ImageView photo;
	TextView name;
	TextView time;
	TextView submitter;
	TextView status;
	TextView uncompleteStatus;
	LinearLayout completeStatus;
}
