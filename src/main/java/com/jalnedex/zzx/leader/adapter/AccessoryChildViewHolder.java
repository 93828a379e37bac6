/*
 * Caches the title and selection mark of one child row, created and tagged onto the view by
 * AccessoryExpandableAdapter.getChildView.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AccessoryChildViewHolder {
	final AccessoryExpandableAdapter owner;
	
	AccessoryChildViewHolder(AccessoryExpandableAdapter owner){
		this.owner = owner;
	}
	
	public TextView title;
	public ImageView sign;
}
