/*
 * Binds NoticeInfo records to notice_item rows showing a title, a time and an unread marker,
 * reusing row views through a NoticeViewHolder kept in each view's tag.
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
import com.jalnedex.zzx.leader.model.NoticeInfo;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private static final String TAG = NoticeAdapter.class.getSimpleName();
	
	private List items;
	private Context context;

	public NoticeAdapter(List list, Context context) {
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

	/**
	 * Ids are list positions, so they shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		final NoticeInfo notice = (NoticeInfo) items.get(position);

		NoticeViewHolder holder = null;

		if (convertView == null) {
			holder = new NoticeViewHolder();
			convertView = View.inflate(context, R.layout.notice_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.ItemTitle);
			// The notice time goes into the view with id ItemText, which the holder names time.
			holder.time = (TextView) convertView.findViewById(R.id.ItemText);
			holder.sign = (ImageView) convertView.findViewById(R.id.ItemSign);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		holder.title.setText(notice.getNotice_title());
		holder.time.setText(notice.getNotice_time());
		
		// The marker is hidden only when the read flag is exactly "1"; a null, empty or any other
		// flag shows it. Both branches set visibility, so a recycled row never keeps the previous
		// notice's state.
		if (!CommonUtil.isEmpty(notice.getNoticehistory_readflag()) && notice.getNoticehistory_readflag().equals("1")) {
			holder.sign.setVisibility(View.GONE);
		} else {
			holder.sign.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
