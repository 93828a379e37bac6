/*
 * Backs a two-level expandable list where each group is an AccessoryGroupInfo and its children are
 * the AccessoryChildInfo entries returned by getChilds. The count and lookup methods index
 * straight into that nested list. The two view methods reuse recycled rows through holders stored
 * in the view tag, and inflate a new layout only when no view is offered. Selection and expansion
 * state are read from the model objects, so a caller must update those flags and refresh the
 * adapter to change how rows look.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.AccessoryChildInfo;
import com.jalnedex.zzx.leader.model.AccessoryGroupInfo;

import java.util.List;

public class AccessoryExpandableAdapter extends BaseExpandableListAdapter{
	private final static String TAG = AccessoryExpandableAdapter.class.getSimpleName();
	/**
	 * Raw list whose elements must be AccessoryGroupInfo; every lookup casts them.
	 */
	private List groups;
	private Context context;
	
	public AccessoryExpandableAdapter(List group, Context context){
		super();
		this.groups = group;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((AccessoryGroupInfo)groups.get(groupPosition)).getChilds().get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		AccessoryChildViewHolder holder;
		if (convertView != null) {
			view = convertView;
			holder = (AccessoryChildViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.accessory_detail_child, null);
			holder = new AccessoryChildViewHolder(this);
			holder.title = (TextView) view.findViewById(R.id.ItemTitle);
			holder.sign = (ImageView) view.findViewById(R.id.ItemSign);
			view.setTag(holder);
		}
		holder.title.setText(((AccessoryChildInfo)((AccessoryGroupInfo)groups.get(
				groupPosition)).getChilds().get(childPosition)).getName());
		Log.d(TAG, "groupPosition="+groupPosition+";childPosition="+childPosition+";status="+((AccessoryChildInfo)((AccessoryGroupInfo)groups.get(
				groupPosition)).getChilds().get(childPosition)).getIsSelected());
		// A selected child gets the main_blue colour and a visible mark, while others turn black
		// with the mark INVISIBLE, which keeps its layout space. Both branches set the colour and
		// the visibility, so nothing carries over from a recycled row.
		if(((AccessoryChildInfo)((AccessoryGroupInfo)groups.get(groupPosition)).getChilds().get(childPosition)).getIsSelected()){
			holder.title.setTextColor(context.getResources().getColor(R.color.main_blue));
			holder.sign.setVisibility(View.VISIBLE);
		}
		else{
			holder.title.setTextColor(Color.BLACK);
			holder.sign.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((AccessoryGroupInfo)groups.get(groupPosition)).getChilds()
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		AccessoryGroupViewHolder holder;
		if (convertView != null) {
			view = convertView;
			holder = (AccessoryGroupViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.accessory_detail_group, null);
			holder = new AccessoryGroupViewHolder(this);
			
			holder.title = (TextView) view.findViewById(R.id.group_title);
			holder.type = (ImageView) view.findViewById(R.id.group_type);
			holder.state = (ImageView) view.findViewById(R.id.group_state);
			
			view.setTag(holder);
		}

		holder.title.setText(((AccessoryGroupInfo)groups.get(groupPosition)).getName());
		// getIcon must return a drawable resource id, which is set as the background of the type
		// image.
		holder.type.setBackgroundResource(((AccessoryGroupInfo)groups.get(groupPosition)).getIcon());
		// The arrow follows the group's own getIsExpanded flag rather than the isExpanded
		// argument, so it only flips if that model flag is updated when the group opens or closes.
		if (((AccessoryGroupInfo)groups.get(groupPosition)).getIsExpanded()) {
			holder.state.setBackgroundResource(R.drawable.uparrow);
		} else {
			holder.state.setBackgroundResource(R.drawable.downarrow);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
