/*
 * Keeps one grid cell's ImageView so a recycled cell needs no new lookup.
 */
package com.jalnedex.leader.activity;

import android.widget.ImageView;

class AuditImageViewHolder {
    ImageView imageView;
}
