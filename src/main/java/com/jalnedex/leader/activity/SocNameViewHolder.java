/*
 * Caches one row's name TextView for reuse by SocNameAdapter.
 */
package com.jalnedex.leader.activity;

import android.widget.TextView;

class SocNameViewHolder {
    final SocNameAdapter adapter;
    TextView nameText;

    SocNameViewHolder(SocNameAdapter adapter) {
        this.adapter = adapter;
    }
}
