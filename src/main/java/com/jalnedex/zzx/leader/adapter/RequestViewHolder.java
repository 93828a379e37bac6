/*
 * Caches the views of one request row so recycled rows skip the findViewById lookups.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RequestViewHolder {

	ImageView image;
	TextView title;
	TextView subtitle;
	TextView houseType;
	TextView owner;
	TextView status;
	TextView separator;
	TextView price;
	TextView createTime;

}
