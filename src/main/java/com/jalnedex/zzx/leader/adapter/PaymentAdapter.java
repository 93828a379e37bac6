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

/**
 * Every element of items must be a PaymentInfo, because getView casts without checking.
 */
public class PaymentAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public PaymentAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Builds the icon name from the step and the paid state. For example, step 2 when paid gives
	 * "icon_step2_done".
	 */
	private Bitmap getStepIcon(int step, boolean payed) {
		return ResourceUtil.getDrawable("icon_step" + step + "_" + (payed ? "done" : "undone"));
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		PaymentViewHolder holder;
		// A recycled row keeps its holder in the tag, so each row's views are looked up only once.
		if (arg1 == null) {
			holder = new PaymentViewHolder();
			arg1 = View.inflate(this.context, R.layout.payment_item, null);
			holder.icon = (ImageView) arg1.findViewById(R.id.step_icon);
			holder.price = (TextView) arg1.findViewById(R.id.step_price);
			holder.payed = (TextView) arg1.findViewById(R.id.step_payed);

			arg1.setTag(holder);
		} else {
			holder = (PaymentViewHolder) arg1.getTag();
		}

		PaymentInfo info = (PaymentInfo) this.items.get(arg0);
		holder.price.setText("应支付：" + info.getPlanAmount() + "元");
		holder.payed.setText(info.getAmount() + "元");
		// Any amount above zero counts as paid. Zero or less shows the undone icon.
		holder.icon.setImageBitmap(this.getStepIcon(info.getStep(), info.getAmount() > 0));
		
		return arg1;
	}

}
