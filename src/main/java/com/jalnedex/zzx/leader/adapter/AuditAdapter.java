/*
 * Shows a list of AuditInfo entries, each as a row with an icon, a name, a date, a submitter and a
 * status area. getView reuses a recycled row through the AuditViewHolder kept in its tag and fills
 * the text fields. The status string then decides both the status texts and which icon URL
 * ImageLoader loads.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.AuditInfo;

import java.util.List;

public class AuditAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements must be AuditInfo.
	 */
	private List items;

	public AuditAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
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
		AuditViewHolder holder;
		// Views are looked up once for each inflated row and cached in the holder, so recycled
		// rows skip the lookups.
		if (convertView == null) {
			holder = new AuditViewHolder();
			convertView = View.inflate(context, R.layout.new_audit_item, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.audit_photo);
			holder.name = (TextView) convertView.findViewById(R.id.state_name);
			holder.time = (TextView) convertView.findViewById(R.id.report_time);
			holder.submitter = (TextView) convertView
					.findViewById(R.id.supervisor_name);
			holder.status = (TextView) convertView.findViewById(R.id.audit_status);
			holder.uncompleteStatus = (TextView) convertView
					.findViewById(R.id.uncomplete_status);
			holder.completeStatus = (LinearLayout) convertView
					.findViewById(R.id.complete_status);
			convertView.setTag(holder);
		} else {
			holder = (AuditViewHolder) convertView.getTag();
		}
		AuditInfo audit = (AuditInfo) items.get(position);

		// The time goes through CommonUtil.getDatePart and the submitter through
		// CommonUtil.emptyIfNull before they are shown.
		holder.name.setText(audit.getName());
		holder.time.setText(CommonUtil.getDatePart(audit.getTime()));
		holder.submitter.setText(CommonUtil.emptyIfNull(audit.getSubmitter()));
		// Every branch below sets the visibility of both status views, so a recycled row never
		// keeps the previous entry's state.
		String status = audit.getStatus();
		// "1" is complete, "0.5" not applicable and "0" not started; the two status views are
		// shown one at a time, and any other value shows no status and the complete row, as a new
		// row does.
		if ("1".equals(status)) {
			holder.status.setText("已完成");
			holder.uncompleteStatus.setVisibility(View.GONE);
			holder.completeStatus.setVisibility(View.VISIBLE);
		} else if ("0.5".equals(status)) {
			holder.status.setText("无此项");
			holder.uncompleteStatus.setText("无此验收");
			holder.uncompleteStatus.setVisibility(View.VISIBLE);
			holder.completeStatus.setVisibility(View.GONE);
		} else if ("0".equals(status)) {
			holder.status.setText("未开始");
			holder.uncompleteStatus.setText("暂未验收");
			holder.uncompleteStatus.setVisibility(View.VISIBLE);
			holder.completeStatus.setVisibility(View.GONE);
		} else {
			holder.status.setText("");
			holder.uncompleteStatus.setVisibility(View.GONE);
			holder.completeStatus.setVisibility(View.VISIBLE);
		}
		// Only a complete status "1" loads the iconOn URL; not started, not applicable and any
		// unknown status all load iconOff, using the shared display options and no listener.
		if("1".equals(status)){
			ImageLoader.getInstance().displayImage(audit.getIconOn(), holder.photo,
					DisplayOptions.getInstance().getDisplayOptions(), null);
		}
		else{
			ImageLoader.getInstance().displayImage(audit.getIconOff(), holder.photo,
					DisplayOptions.getInstance().getDisplayOptions(), null);
		}
		return convertView;
	}

}
