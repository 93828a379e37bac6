/*
 * Binds ProjectInfo records to swipeable project_item rows through the swipe library's
 * BaseSwipeAdapter. That adapter builds a row with generateView when it has none to reuse and
 * fills it with fillValues on each bind. generateView inflates the row and stores a
 * ProjectViewHolder in its tag, and fillValues reads that tag back, so it works only on views made
 * by generateView. Each bind attaches a fresh DeleteClickListener that reports the row position to
 * the ProjectDeleteCallback. removeItem and clear change the caller's list in place before
 * refreshing.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.ProjectInfo;

import java.util.List;

public class ProjectAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	private static final String TAG = ProjectAdapter.class.getSimpleName();
	
	private List items;
	Context context;
	/**
	 * Read by DeleteClickListener; when null, deleting a source "3" project does nothing.
	 */
	ProjectDeleteCallback callback;

	public ProjectAdapter(List list, Context context, ProjectDeleteCallback callback) {
		super();
		this.items = list;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.project_item, null);
		ProjectViewHolder holder = new ProjectViewHolder();
		holder.title = (TextView) view.findViewById(R.id.proj_title);
		holder.source = (TextView) view.findViewById(R.id.proj_source);
		holder.sepaLine = (TextView) view.findViewById(R.id.stat_sepa_line);
		holder.icon = (ImageView) view.findViewById(R.id.project_image);
		holder.num = (TextView) view.findViewById(R.id.proj_post_num);
		holder.owner = (TextView) view.findViewById(R.id.proj_owner);
		holder.createTime = (TextView) view.findViewById(R.id.proj_create_time);
		holder.houseType = (TextView) view.findViewById(R.id.house_type);
		holder.status = (TextView) view.findViewById(R.id.proj_status);
		view.setTag(holder);
		return view;
	}

	@Override
	public void fillValues(int position, View view) {
		ProjectInfo project = (ProjectInfo) items.get(position);		

		ProjectViewHolder holder = (ProjectViewHolder) view.getTag();
		
		String imgUrl = project.getPostImgUrl();
		if (CommonUtil.isEmpty(imgUrl)) {
			holder.icon.setImageResource(R.drawable.before_loading);
		} else {
			StringBuffer sb = new StringBuffer();
			ImageLoader.getInstance().displayImage(sb.append(imgUrl).append("?imageView2/1/w/160/h/120").toString(), 
					holder.icon, DisplayOptions.getInstance().getDisplayOptions());
		}
		
		holder.num.setText(project.getPrjNum());
		String houseArea = "";
		if (!CommonUtil.isEmpty(project.getPrjArea())) {
			houseArea = project.getPrjArea() + "㎡";
		}
		holder.houseType.setText(project.getPrjHouseType() + "  " + houseArea);
		holder.owner.setText(CommonUtil.emptyIfNull(project.getPrjOwner()));
		
		// The title shares a 16-character budget with the status text: a status of 4 characters
		// leaves 12 for the title passed to CommonUtil.truncate.
		String status = CommonUtil.emptyIfNull(project.getProjStatusText());
		int propTitleMax = 16;
		int propTitleLen = propTitleMax - status.length();
		holder.title.setText(CommonUtil.truncate(project.getPrjSoc(), propTitleLen));
		// With no status, the separator is hidden and the status text cleared, so a recycled row
		// shows neither from its previous project.
		if (CommonUtil.isEmpty(status)) {
			holder.sepaLine.setVisibility(View.GONE);
			holder.status.setText("");
		} else {
			holder.sepaLine.setVisibility(View.VISIBLE);
			holder.status.setText(status);
		}
		holder.source.setText(project.getProjSourceText());
		holder.createTime.setText(CommonUtil.formatDisplayDate(project.getPrjCrtTime()));

		// delete click listener
		String source = project.getProjSource();
		View deleteButton = view.findViewById(R.id.delete_layout);
		// The position is captured now. notifyDataSetChanged after removeItem or clear rebinds the
		// visible rows, so their listeners get fresh positions.
		deleteButton.setOnClickListener(new DeleteClickListener(this, source, position));
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_item;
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

	/**
	 * Closes any rows left swiped open, through the swipe base adapter.
	 */
	public void reset() {
		closeAllItems();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}
	
}
