/*
 * Lists a price template as a flat mix of category headers and price rows. String elements become
 * headers with an icon looked up from their title, and PriceItem elements become rows with a
 * title, a description and a formatted price. isEnabled disables headers, and a tap on a price
 * row's title area goes through PriceItemClickListener to the owning TemplateEditActivity with
 * that row's index.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.zzx.leader.model.PriceItem;

import java.util.List;

public class PriceListAdapter extends BaseAdapter {
	
	private static final String TAG = PriceListAdapter.class.getSimpleName();

	private List items;
    /**
     * Package-visible so that PriceItemClickListener can cast it to TemplateEditActivity.
     */
    Context context;
	
	public PriceListAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
	
	/**
	 * Inflates a fresh template_item_item view on every call instead of using convertView, so a
	 * recycled header view is never reused as a price row; the index is stored as the title
	 * container's tag for the click listener.
	 */
	private View getPriceView(final int index, View convertView, ViewGroup parent, PriceItem price_item){
		View view;
		PriceViewHolder holder = new PriceViewHolder();
		view = View.inflate(context, R.layout.template_item_item, null);
		holder.titleContainer = ((RelativeLayout)view.findViewById(R.id.item_title_con));
		holder.title = (TextView)view.findViewById(R.id.item_title);
		holder.desc = (TextView)view.findViewById(R.id.item_desc);
		holder.price = (TextView)view.findViewById(R.id.uprice);
		holder.editIcon = (ImageView)view.findViewById(R.id.item_edit_icon);
		
		holder.title.setText(price_item.getTitle());
		holder.desc.setText(price_item.getDesc());
		holder.price.setText(formatPrice(price_item));
		holder.titleContainer.setTag(index);
		holder.titleContainer.setOnClickListener(new PriceItemClickListener(this));
		
		return view;
	}
	
	private View getCategoryView(final int index, View convertView, ViewGroup parent, String cat_title){
		View view;
		PriceViewHolder holder = new PriceViewHolder();
		view = View.inflate(context, R.layout.template_cat_item, null);
		holder.icon = (ImageView)view.findViewById(R.id.cat_icon);
		holder.catTitle = (TextView)view.findViewById(R.id.cat_title);
		
		// A result of -1 leaves the header icon as inflated from the layout.
		int res = LeaderUiUtils.getIconResource(cat_title);
		if(res != -1) holder.icon.setImageResource(res);
		holder.catTitle.setText(cat_title);
		
		return view;
	}
	
	/**
	 * Builds CommonUtil.formatDecimal of the price, then the currency label and a slash, then the
	 * unit.
	 */
	private String formatPrice(PriceItem item){
		StringBuilder sb = new StringBuilder();
		sb.append(CommonUtil.formatDecimal(item.getPrice())).append("元/")
		.append(item.getUnit());
		return sb.toString();
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view;
		Object obj = items.get(index);
		if(obj instanceof String){
			view = getCategoryView(index, convertView, parent, (String)obj);
		}
		else{
			view = getPriceView(index, convertView, parent, (PriceItem)obj);
		}
		return view;
	}
	
	@Override
	public boolean isEnabled(int index) {
		Object obj = items.get(index);
		if(obj instanceof String){
			return false;
		}
		return super.isEnabled(index);
	}
}
