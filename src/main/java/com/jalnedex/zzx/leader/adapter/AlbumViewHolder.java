package com.jalnedex.zzx.leader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one album row's cover, frame, chosen sign, name and count so the row view can be reused.
 */
class AlbumViewHolder {
	final FolderAdapter owner;

	AlbumViewHolder(FolderAdapter owner) {
		this.owner = owner;
	}

	public ImageView coverImage;
	public ImageView frameImage;
	public ImageView chosenSign;
	public TextView nameText;
	public TextView countText;
}
