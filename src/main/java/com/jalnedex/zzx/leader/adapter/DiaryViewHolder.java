package com.jalnedex.zzx.leader.adapter;

import android.widget.TextView;

/**
 * Text views of one diary row.
 */
class DiaryViewHolder {
    TextView subject, time, digest, commentNum;
}
