/*
 * Row view cache. Header rows use icon, title and price, and item rows use the remaining five
 * fields.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CatViewHolder {

	ImageView icon;
	TextView title;
	TextView price;
	TextView itemTitle;
	TextView itemDesc;
	TextView unitPrice;
	TextView amount;
	TextView subtotal;
}
