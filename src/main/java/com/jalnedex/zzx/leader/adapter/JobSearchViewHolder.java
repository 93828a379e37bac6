/*
 * Caches the four text views and two image views of one job-search row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class JobSearchViewHolder {
	TextView name, price, hometown, age;
	ImageView photo, phoneIcon;
}
