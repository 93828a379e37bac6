/*
 * Holds the views of both row kinds in PriceListAdapter: icon and catTitle for headers, the rest
 * for price rows.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PriceViewHolder {
    ImageView icon;
	TextView catTitle;
	ImageView editIcon;
	TextView desc;
	TextView title;
	TextView price;
	RelativeLayout titleContainer;
}
