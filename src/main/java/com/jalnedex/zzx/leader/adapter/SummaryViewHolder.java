/*
 * Holds the text and icon views of one summary row, including a phone icon.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SummaryViewHolder {
	TextView title;
	TextView subtitle;
	TextView time;
	TextView contact;
	ImageView icon;
	ImageView phoneIcon;
}
