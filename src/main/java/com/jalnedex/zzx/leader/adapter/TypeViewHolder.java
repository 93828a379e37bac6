/*
 * Holds one type row's label and icon views.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TypeViewHolder {
	TextView label;
	ImageView icon;

	TypeViewHolder() {
	}
}
