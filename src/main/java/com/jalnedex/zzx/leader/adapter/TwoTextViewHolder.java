/*
 * Holds two TextView references, titleView and textView, for one row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.TextView;

class TwoTextViewHolder {
    TextView titleView, textView;
}
