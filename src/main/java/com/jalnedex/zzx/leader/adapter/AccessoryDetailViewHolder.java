/*
 * Caches the five text views of one accessory detail row so AccessoryDetailAdapter can rebind a
 * recycled row without lookups.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.TextView;

class AccessoryDetailViewHolder{
	TextView name;
	TextView brand;
	TextView spec;
	TextView env;
	TextView price;
}
