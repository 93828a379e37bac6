/*
 * Caches the avatar image and three text views of one comment row.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    ImageView photo;
    TextView username, content, time;
}
