/*
 * Caches the title, type icon and expand-state arrow of one group row, created and tagged by
 * AccessoryExpandableAdapter.getGroupView.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AccessoryGroupViewHolder {
	final AccessoryExpandableAdapter owner;
	
	AccessoryGroupViewHolder(AccessoryExpandableAdapter owner){
		this.owner = owner;
	}
	
	public TextView title;
	public ImageView type;
	public ImageView state;
}
