/*
 * Caches the icon and the two amount texts of one payment row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p/> 支付项目ViewHolder
 */
class PaymentViewHolder {

	ImageView icon;
	TextView price;
	TextView payed;
}
