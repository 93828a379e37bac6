package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one album row's three thumbnails and two labels so the row view can be reused.
 */
class AlbumViewHolder {
	final FolderAdapter owner;

	AlbumViewHolder(FolderAdapter owner) {
		this.owner = owner;
	}

	public ImageView imageOne;
	public ImageView imageTwo;
	public ImageView imageThree;
	public TextView nameText;
	public TextView statusText;
}
