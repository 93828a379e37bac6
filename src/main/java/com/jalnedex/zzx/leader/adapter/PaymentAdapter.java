/*
 * Lists payment steps, each row showing the planned amount, the amount paid and a step icon. Rows
 * reuse recycled views through a PaymentViewHolder stored as the view tag. Every field is rebound
 * on each call, so a recycled row shows current data.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;
import com.jalnedex.zzx.leader.model.PaymentInfo;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public PaymentAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Builds the drawable name from the step number and the paid flag; for example, step 2 unpaid
	 * looks up icon_step2_undone.
	 */
	private Bitmap getStepIcon(int step, boolean payed) {
		return ResourceUtil.getDrawable("icon_step" + step + "_" + (payed ? "done" : "undone"));
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentViewHolder holder;
		// A null convertView means there is nothing to recycle, so the row is inflated and its
		// holder attached. Otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			holder = new PaymentViewHolder();
			convertView = View.inflate(this.context, R.layout.payment_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.step_icon);
			holder.price = (TextView) convertView.findViewById(R.id.step_price);
			holder.payed = (TextView) convertView.findViewById(R.id.step_payed);

			convertView.setTag(holder);
		} else {
			holder = (PaymentViewHolder) convertView.getTag();
		}

		PaymentInfo info = (PaymentInfo) this.items.get(position);
		holder.price.setText("应支付：" + info.getPlanAmount() + "元");
		holder.payed.setText(info.getAmount() + "元");
		// A step counts as paid only when its paid amount is above zero.
		holder.icon.setImageBitmap(this.getStepIcon(info.getStep(), info.getAmount() > 0));
		
		return convertView;
	}

}
