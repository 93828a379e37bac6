/*
 * Holds one row's views. Header rows fill only icon and title, and option rows fill the other five
 * fields.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AdjustViewHolder {
	ImageView icon;
	TextView title;
	CheckBox checkBox;
	RelativeLayout titleContainer;
	TextView itemTitle;
	TextView itemDesc;
	TextView unitPrice;
}
