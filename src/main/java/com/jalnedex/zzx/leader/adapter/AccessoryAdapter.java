/*
 * Binds a list of AccessoryInfo records to accessory_item rows and reuses row views through a
 * SummaryViewHolder stored in each view's tag. getView inflates the row and looks up its child
 * views only when no convertView is passed. It then rewrites every field, so a recycled row keeps
 * nothing from its previous item. Items whose type is "0" get the platform icon and a dial button
 * that opens the phone dialer with the record's contact phone. All other items get the self icon
 * and a dial button with no listener.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.AccessoryInfo;

import java.util.List;

public class AccessoryAdapter extends BaseAdapter {

	private static final String TAG = AccessoryAdapter.class.getSimpleName();
	
	/**
	 * Held by reference as passed in, with no copy; getCount and getItem read it directly, so
	 * changes the caller makes appear once the list view refreshes.
	 */
	private List items;
	Context context;

	public AccessoryAdapter(List list, Context context) {
		super();
		this.items = list;
		this.context = context;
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		final AccessoryInfo accessory = (AccessoryInfo) items.get(position);

		SummaryViewHolder holder = null;

		if (convertView == null) {
			holder = new SummaryViewHolder();
			convertView = View.inflate(context, R.layout.accessory_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.ItemTitle);
			holder.subtitle = (TextView) convertView.findViewById(R.id.ItemText);
			holder.time = (TextView) convertView.findViewById(R.id.ItemTime);
			holder.contact = (TextView) convertView.findViewById(R.id.ItemOwner);
			holder.icon = (ImageView) convertView.findViewById(R.id.ItemSign);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.ItemImage);
			convertView.setTag(holder);
		} else {
			holder = (SummaryViewHolder) convertView.getTag();
		}
		
		holder.title.setText(accessory.getAccgroup_city());
		holder.subtitle.setText(accessory.getAccgroup_name()); 
		
		// Keeps the text before the first space of the creation time, e.g. "d t" gives "d". A
		// value with no space makes indexOf return -1, and substring then throws.
		String date = accessory.getAccgroup_crettime().substring(0,accessory.getAccgroup_crettime().indexOf(" "));
		holder.time.setText("上线日期: " + date);
		
		if (!CommonUtil.isEmpty(accessory.getAccgroup_contact())) {
			holder.contact.setText(accessory.getAccgroup_contact());
		} else {
			// Cleared explicitly so a recycled row never keeps the contact of the item it showed
			// before.
			holder.contact.setText("");
		}
		
		if (accessory.getAccgroup_type().equals("0")) {
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_acc_platform));
			holder.phoneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.phonecall));
			holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + accessory.getAccgroup_contactphone()));
	    			context.startActivity(intent);
	    		}
	    	});
		} else {
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_acc_self));
			holder.phoneIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.nophonecall));
			// The listener is removed because the view may be recycled from a type "0" row, whose
			// listener would still dial that row's number.
			holder.phoneIcon.setOnClickListener(null);
		}
		
		return convertView;
	}
}
