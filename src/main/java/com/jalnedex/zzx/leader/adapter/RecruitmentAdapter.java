/*
 * Binds recruitment entries to rows of a job type and a price text, keeping the item's two
 * TextViews in a holder stored as the row's tag so reused rows skip findViewById. The list is held
 * by reference, so its current size and contents are read on every call.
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
import com.jalnedex.zzx.leader.model.RecruitmentInfo;

import java.util.List;

public class RecruitmentAdapter extends BaseAdapter {
	private static final String TAG = RecruitmentAdapter.class.getSimpleName();
	private List items;
	private Context context;

	public RecruitmentAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * A null item gives an empty string. jobActive equal to "0" gives the price with 元 appended,
	 * for example "200" becoming "200元", and a null price becomes "元". Any other jobActive,
	 * including null, gives the fixed text.
	 */
	private String formatJobPrice(RecruitmentInfo info) {
		String price = "";
		if (info == null) {
			return price;
		}
		if ("0".equals(info.getJobActive())) {
			price = CommonUtil.emptyIfNull(info.getJobPrice()) + "元";
		} else {
			price = "不需要";
		}
		return price;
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

	public View getView(int position, View view, ViewGroup viewgroup) {
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 " + view + " arg2 " + viewgroup);
		RecruitmentInfo info = (RecruitmentInfo) items.get(position);
		TwoTextViewHolder holder = null;
		if (view == null) {
			holder = new TwoTextViewHolder();
			view = View.inflate(context, R.layout.job_post_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.jobtype);
			holder.textView = (TextView) view.findViewById(R.id.status);
			view.setTag(holder);
		} else {
			holder = (TwoTextViewHolder) view.getTag();
		}
		holder.titleView.setText(info.getJobType());
		holder.textView.setText(formatJobPrice(info));

		return view;
	}
}
