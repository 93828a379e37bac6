/*
 * Holds an icon and three text views of one list row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView detail;
}
