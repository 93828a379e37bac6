/*
 * Backs a list in which String entries become category header rows and PriceItemOption entries
 * become selectable price rows. getView picks the row builder from the entry's runtime type, and
 * header rows report themselves disabled. Each option row stores its position as a tag on its
 * checkbox and title area. OptionCheckListener and OptionTitleClickListener read that tag to
 * update the selected flag in the shared items list, so positions must still match the list order
 * when a row is clicked.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceItemOption;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.List;

public class AdjustPriceAdapter extends BaseAdapter {
	static final String TAG = AdjustPriceAdapter.class.getSimpleName();
	/**
	 * Raw list that mixes String headers and PriceItemOption entries; any other entry type fails
	 * the cast in getView. It is package-private so the listeners can reach the options.
	 */
	List items;
	private Context context;
	
	private RoomInfo room;

	public AdjustPriceAdapter(RoomInfo room, List items, Context context) {
		this.items = items;
		this.context = context;
		this.room = room;
	}

	/**
	 * Inflates a new option row on every call, ignoring convertView. It binds the title,
	 * description, unit price and checked state from the option's PriceItem.
	 */
	private View getOptionView(int position, View convertView, ViewGroup parent, PriceItemOption option) {
		AdjustViewHolder newHolder = new AdjustViewHolder();
		convertView = View.inflate(this.context, R.layout.adjust_item_item, null);
		newHolder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
		newHolder.itemDesc = (TextView) convertView.findViewById(R.id.item_desc);
		newHolder.unitPrice = (TextView) convertView.findViewById(R.id.uprice);
		newHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_selected);
		newHolder.titleContainer = (RelativeLayout) convertView.findViewById(R.id.item_title_con);
		convertView.setTag(newHolder);
		
		newHolder.itemTitle.setText(option.getItem().getTitle());
		newHolder.itemDesc.setText(option.getItem().getDesc());
		newHolder.unitPrice.setText(formatPrice(option.getItem()));
		// The saved state is applied before any listener is attached to this fresh checkbox, so
		// binding does not call back into the option.
		newHolder.checkBox.setChecked(option.isSelected());
		newHolder.checkBox.setTag(position);
		newHolder.titleContainer.setTag(position);
		newHolder.checkBox.setOnCheckedChangeListener(new OptionCheckListener(this));
		newHolder.titleContainer.setOnClickListener(new OptionTitleClickListener(this));
		
		return convertView;
	}

	private View getCategoryView(int position, View convertView, ViewGroup parent, String category) {
		AdjustViewHolder newHolder = new AdjustViewHolder();
		convertView = View.inflate(this.context, R.layout.adjust_cat_item, null);
		newHolder.icon = (ImageView) convertView.findViewById(R.id.cat_icon);
		newHolder.title = (TextView) convertView.findViewById(R.id.cat_title);

		convertView.setTag(newHolder);

		// -1 means the category has no icon, so the icon view keeps whatever the layout gives it.
		final int resourceId = LeaderUiUtils.getIconResource(category);
		if (resourceId != -1)
			newHolder.icon.setImageResource(resourceId);

		newHolder.title.setText(category + OfferRequestHelper.buildRoomDescription(room, category));

		return convertView;
	}

	private String formatPrice(PriceItem item)
	{
		return CommonUtil.formatDecimal(item.getPrice())+"元/"+item.getUnit();
	}
	
	/**
	 * Flips the box from its current visual state and writes the same value to the option at that
	 * position. The box's change listener may also write it, which gives the same result.
	 */
	final void toggleOption(CheckBox box, int position) {
    	boolean isChecked = !box.isChecked();
    	box.setChecked(isChecked);
    	((PriceItemOption)items.get(position)).setSelected(isChecked);
    }
	
	@Override
	public boolean isEnabled(int position) {
		// String headers report disabled so the list does not treat them as clickable. Option rows
		// fall back to BaseAdapter's default of enabled.
		if (items.get(position) instanceof String) {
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
		// Row ids are plain positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		return item instanceof String ? 
				getCategoryView(position, convertView, parent, (String)item) : 
					getOptionView(position, convertView, parent, (PriceItemOption)item);
	}
}
