/*
 * Caches the photo, toggle button and badge image of one ToggleAdapter row, with a reference to
 * that adapter.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.ToggleButton;

class ToggleViewHolder{

	final ToggleAdapter owner;
	
	ToggleViewHolder(ToggleAdapter owner){
		this.owner = owner;
	}
	
	public ImageView photo;
	public ToggleButton toggle;
	public ImageView badge;
}
