package com.jalnedex.zzx.leader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.photo.album.BitmapCache;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageItem;

import java.util.List;

/**
 * Grid of album images, each with a toggle that reports to the ToggleListener. A cell is checked
 * when its item is in the shared selection BitmapUtil.items.
 */
public class ToggleAdapter extends BaseAdapter {

	final String TAG = ToggleAdapter.class.getSimpleName();

	List items;
	ToggleListener toggleListener;
	private BitmapCache bitmapCache = new BitmapCache();

	public ToggleAdapter(List items, ToggleListener toggleListener) {
		super();
		this.items = items;
		this.toggleListener = toggleListener;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ToggleViewHolder holder = null;

		// Views are looked up once per inflated cell; recycled cells reuse the holder from the tag.
		if (convertView == null) {
			holder = new ToggleViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.plugin_camera_select_imageview, parent, false);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo_image);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.photo_toggle);
			holder.badge = (ImageView) convertView.findViewById(R.id.photo_badge);
			convertView.setTag(holder);
		} else {
			holder = (ToggleViewHolder) convertView.getTag();
		}

		ImageItem item = (ImageItem) items.get(position);
		// The toggle's tag is the position ToggleClickListener reports.
		holder.toggle.setTag(Integer.valueOf(position));
		holder.toggle.setOnClickListener(new ToggleClickListener(this, holder.badge));
		boolean selected = BitmapUtil.items.contains(item);
		holder.toggle.setChecked(selected);
		holder.badge.setVisibility(selected ? View.VISIBLE : View.GONE);

		// The photo's tag is the path it wants, so a late load for a recycled cell is dropped.
		holder.photo.setTag(item.path);
		bitmapCache.display(holder.photo, null, item.path, new ToggleImageLoadCallback(this));

		return convertView;
	}
}
