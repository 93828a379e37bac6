/*
 * Binds RoomInfo records to room_item rows with a type icon, a label and a formatted price, and
 * makes each row open the room editor when tapped. The static ICON_MAP maps room type strings to
 * drawables, and roomLabel builds the title. getView reuses rows through a RoomViewHolder and
 * attaches a RoomClickListener carrying the row position on each bind.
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
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAdapter extends BaseAdapter {
	static final String TAG = RoomAdapter.class.getSimpleName();
	
	/**
	 * Keys are exact type strings, and the static block fills six of them; any other type, null
	 * included, gets no icon.
	 */
	private static final Map<String, Integer> ICON_MAP = new HashMap<String, Integer>();
	
	static {
		ICON_MAP.put("客厅", R.drawable.icon_livingroom);
		ICON_MAP.put("卧室", R.drawable.icon_bedroom);
		ICON_MAP.put("厨房", R.drawable.icon_kitchen);
		ICON_MAP.put("卫生间", R.drawable.icon_washroom);
		ICON_MAP.put("水电改造", R.drawable.icon_room_waterelec);
		ICON_MAP.put("其他", R.drawable.icon_room_other);
	}
	
	private List items;
	Context context;

	public RoomAdapter(List list, Context context) {
		super();
		this.items = list;
		this.context = context;
	}
	
	/**
	 * Uses the display name, falling back to getName when it is empty. For named rooms it appends
	 * the area cast to int, so an area of 12.7 adds " (12㎡)".
	 */
	private String roomLabel(RoomInfo r) {
		if (r == null) {
			return "";
		} else {
			String displayName = r.getDisplayName();
			if (CommonUtil.isEmpty(displayName)) {
				displayName = r.getName();
			}
			String label = displayName;
			boolean isNameChangable = isNamedRoom(r.getType());
			if (isNameChangable) {
				int area = (int) r.getArea();
				label += " (" + area + "㎡)";
			}
			return label;
		}
		
	}
	
	/**
	 * True for every type except the last two ICON_MAP keys, including null and unmapped types.
	 */
	private boolean isNamedRoom(String type) {
		return !"水电改造".equals(type) && !"其他".equals(type);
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
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		RoomInfo room = (RoomInfo) items.get(position);

		RoomViewHolder holder = null;

		if (convertView == null) {
			holder = new RoomViewHolder();
			convertView = View.inflate(context, R.layout.room_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.room_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.room_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.room_price);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}
		
		// Types not in the map show no icon.
		if (ICON_MAP.containsKey(room.getType())) {
			holder.icon.setImageResource(ICON_MAP.get(room.getType()));
		} else {
			// A null drawable clears the icon a recycled row may still hold.
			holder.icon.setImageDrawable(null);
		}
		
		holder.title.setText(roomLabel(room));
		holder.price.setText(CommonUtil.formatYuan(room.getPrice()));
		
		convertView.setOnClickListener(new RoomClickListener(this, position));
		
		return convertView;
	}
}
