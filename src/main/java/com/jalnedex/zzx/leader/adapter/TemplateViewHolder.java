/*
 * Caches one template row's views. The adapter gives removeText and removeIcon the same listener.
 */
package com.jalnedex.zzx.leader.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TemplateViewHolder {
	TextView name;
	TextView datetime;
	ImageView removeIcon;
	TextView removeText;
	Button setDefaultButton;
	RelativeLayout titleContainer;
}
