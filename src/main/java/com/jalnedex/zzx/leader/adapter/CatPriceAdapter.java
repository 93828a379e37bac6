/*
 * Renders a read-only price breakdown. CatInfo entries become category header rows showing a
 * total, and CatItemInfo entries become item rows with unit price, amount and subtotal. getView
 * chooses the builder from the runtime type, and header rows are reported disabled. Category names
 * get a room description appended, built from the RoomInfo given at construction.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.List;

public class CatPriceAdapter extends BaseAdapter {
	private static final String TAG = CatPriceAdapter.class.getSimpleName();
	private List items;
	private Context context;
	private RoomInfo room;

	public CatPriceAdapter(RoomInfo room, List items, Context context) {
		this.items = items;
		this.context = context;
		this.room = room;
	}

	/**
	 * Builds a fresh header row on each call. The price shown is the category's own price passed
	 * through formatYuan.
	 */
	private View getCatView(int position, View convertView, ViewGroup parent,
			CatInfo cat) {
		CatViewHolder newHolder = new CatViewHolder();
		convertView = View.inflate(this.context, R.layout.cat_item, null);
		newHolder.icon = (ImageView) convertView.findViewById(R.id.cat_icon);
		newHolder.title = (TextView) convertView.findViewById(R.id.cat_title);
		newHolder.price = (TextView) convertView.findViewById(R.id.cat_price);

		convertView.setTag(newHolder);

		final int resourceId = LeaderUiUtils.getIconResource(cat.getName());
		if (resourceId != -1)
			newHolder.icon.setImageResource(resourceId);

		newHolder.title.setText(formatCatName(cat));
		newHolder.price.setText(CommonUtil.formatYuan(cat.getPrice()));
		return convertView;
	}

	/**
	 * Builds a fresh item row. The subtotal shows the item's price field, while the unit price
	 * comes from getUnitprice.
	 */
	private View getItemView(int position, View convertView, ViewGroup parent,
			CatItemInfo item) {
		CatViewHolder newHolder = new CatViewHolder();
		convertView = View.inflate(this.context, R.layout.item_item, null);
		newHolder.itemTitle = (TextView) convertView
				.findViewById(R.id.item_title);
		newHolder.itemDesc = (TextView) convertView.findViewById(R.id.item_desc);
		newHolder.unitPrice = (TextView) convertView.findViewById(R.id.uprice);
		newHolder.amount = (TextView) convertView.findViewById(R.id.amount);
		newHolder.subtotal = (TextView) convertView
				.findViewById(R.id.subtotal);
		convertView.setTag(newHolder);
		newHolder.itemTitle.setText(item.getTitle());
		newHolder.itemDesc.setText(item.getDesc());
		newHolder.unitPrice.setText(formatUnitPrice(item));
		newHolder.amount.setText(formatAmount(item));
		newHolder.subtotal.setText(CommonUtil.formatYuan(item.getPrice()));

		return convertView;
	}

	/**
	 * The ternary covers the whole concatenation. A null category yields an empty string, and a
	 * non-null one yields its name followed by the room description.
	 */
	private String formatCatName(CatInfo catInfo) {
		return (catInfo == null) ? "" : catInfo.getName()
				+ OfferRequestHelper.buildRoomDescription(room,
						catInfo.getName());
	}

	/**
	 * For example, a unit price of 12.5 with unit m gives the formatDecimal text for 12.5 followed
	 * by 元/m.
	 */
	private String formatUnitPrice(CatItemInfo item) {
		return CommonUtil.formatDecimal(item.getUnitprice()) + "元/"
				+ item.getUnit();
	}

	/**
	 * Amount and unit are joined with no separator, so amount 3 and unit m give 3m.
	 */
	private String formatAmount(CatItemInfo item) {
		return item.getAmount() + item.getUnit();
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers here are CatInfo objects, unlike the String headers used by AdjustPriceAdapter.
		if (items.get(position) instanceof CatInfo) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		// Any entry that is not a CatInfo is cast to CatItemInfo, so other types throw
		// ClassCastException.
		return item instanceof CatInfo ? getCatView(position, convertView, parent,
				(CatInfo) item) : getItemView(position, convertView, parent,
				(CatItemInfo) item);
	}
}
