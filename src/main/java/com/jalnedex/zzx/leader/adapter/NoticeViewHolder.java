/*
 * Caches the title, time and unread-marker views of one notice row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
    TextView title, time;
    ImageView sign;
}
