/*
 * Caches the icon, title and price views of one room row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder {
	ImageView icon;
	TextView title;
	TextView price;
}
