/*
 * Binds a list of AccessoryDetailInfo records to rows showing name, brand, spec, env and price.
 * getView reuses a recycled row through the AccessoryDetailViewHolder kept in its tag, or inflates
 * accessory_detail_item and caches its text views there. It then fills each labelled field,
 * writing a dash after the label when CommonUtil.isEmpty reports the value empty.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.AccessoryDetailInfo;

import java.util.List;

public class AccessoryDetailAdapter extends BaseAdapter {
	
	private final static String TAG = AccessoryDetailAdapter.class.getSimpleName();
	
	/**
	 * Raw list whose elements must be AccessoryDetailInfo, because getView casts each one.
	 */
	private List items;
	private Context context;
	
	public AccessoryDetailAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount(){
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
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		View view = null;
		final AccessoryDetailViewHolder holder;
		final AccessoryDetailInfo detail = (AccessoryDetailInfo)items.get(position);
		// A row is inflated only when no recycled view is offered; a recycled view's tag must hold
		// the holder that is set below.
		if(convertView == null){
			holder = new AccessoryDetailViewHolder();
			view = View.inflate(context, R.layout.accessory_detail_item, null);
			holder.name = (TextView)view.findViewById(R.id.DetailName);
			holder.brand = (TextView)view.findViewById(R.id.DetailBrand);
			holder.spec = (TextView)view.findViewById(R.id.DetailSpec);
			holder.env = (TextView)view.findViewById(R.id.DetailEnv);
			holder.price = (TextView)view.findViewById(R.id.DetailPrice);
			view.setTag(holder);
		}
		else{
			view = convertView;
			holder = (AccessoryDetailViewHolder)view.getTag();
		}

		holder.name.setText(detail.getAccessory_name());
		if(CommonUtil.isEmpty(detail.getAccessory_brand())){
			holder.brand.setText("品牌:-");
		}
		else{
			holder.brand.setText("品牌:"+detail.getAccessory_brand());
		}
		if(CommonUtil.isEmpty(detail.getAccessory_spec())){
			holder.spec.setText("规格:-");
		}
		else{
			holder.spec.setText("规格:"+detail.getAccessory_spec());
		}
		if(CommonUtil.isEmpty(detail.getAccessory_env())){
			holder.env.setText("环保:-");
		}
		else{
			holder.env.setText("环保:"+detail.getAccessory_env());
		}
		// Only the price is tested for emptiness; the unit is appended as is, so price 12 with
		// unit m shows the price label followed by 12/m.
		if(CommonUtil.isEmpty(detail.getAccessory_price())){
			holder.price.setText("价格:-");
		}
		else{
			holder.price.setText("价格:"+detail.getAccessory_price()+"/"+detail.getAccessory_unit());
		}
		
		return view;
	}
}
