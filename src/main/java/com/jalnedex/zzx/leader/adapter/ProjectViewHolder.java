/*
 * Caches the eight text views and the image of one project row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProjectViewHolder {
	TextView title, source, owner, num, createTime, houseType, sepaLine, status;
	ImageView icon;
}
