/*
 * Shows a grid or list of type names, each with an icon looked up by name in a caller-supplied
 * map. Rows reuse their views through a TypeViewHolder tag.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;

import java.util.Map;

public class TypeIconAdapter extends BaseAdapter {
	private static final String TAG = TypeIconAdapter.class.getSimpleName();
	private String[] types;
	private Map iconMap;
	private Context context;

	public TypeIconAdapter(Context context, String[] types, Map iconMap) {
		this.context = context;
		this.types = types;
		this.iconMap = iconMap;
	}

	/**
	 * Falls back to icon_other when the map is null or lacks the name. Values must be Integer; a
	 * key mapped to null throws on intValue.
	 */
	private int getIconRes(String type) {
		if (iconMap != null && iconMap.containsKey(type)) {
			return ((Integer) iconMap.get(type)).intValue();
		}

		return R.drawable.icon_other;
	}

	public int getCount() {
		// types must not be null; its length is the row count.
		return types.length;
	}

	public Object getItem(int position) {
		return types[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		Log.d(TAG, "get view at position " + position);
		TypeViewHolder holder = null;
		if (view == null) {
			holder = new TypeViewHolder();
			view = View.inflate(context, R.layout.image_type_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.type_icon);
			holder.label = (TextView) view.findViewById(R.id.type_text);
			view.setTag(holder);
		} else {
			holder = (TypeViewHolder) view.getTag();
		}

		String type = types[position];
		holder.label.setText(type);
		holder.icon.setImageDrawable(context.getResources().getDrawable(getIconRes(type)));

		return view;
	}
}
