/*
 * Forwards a toggle button click in a ToggleAdapter row to that adapter's toggleListener, with the
 * row index, the new checked state and the row's badge image.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

class ToggleClickListener implements View.OnClickListener {

	final ToggleAdapter owner;
	ImageView badge;
	
	public ToggleClickListener(ToggleAdapter owner, ImageView badge){
		this.owner = owner;
		this.badge = badge;
	}
	
	@Override
	public void onClick(View view) {
		if(view instanceof ToggleButton){
			ToggleButton tg = (ToggleButton)view;
			// The button's tag must hold the row index as an Integer; the index is passed on only
			// if it is below the item count.
			int index = (Integer)tg.getTag();
			if(owner.items != null && owner.toggleListener != null && index < owner.items.size()){
				owner.toggleListener.onToggle(tg, index, tg.isChecked(), this.badge);
			}
		}
	}
}
