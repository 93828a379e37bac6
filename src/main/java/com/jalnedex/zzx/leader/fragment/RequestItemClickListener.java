/*
 * Opens the request detail screen for a tapped row, passing the fragment's category as originCat
 * and the row's project id. The position indexes straight into requests, the same list the adapter
 * shows.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.leader.activity.RequestDetailActivity;
import com.jalnedex.zzx.leader.model.RequestInfo;

//列表item点击事件
class RequestItemClickListener implements AdapterView.OnItemClickListener {
	final RequestListFragment fragment;
	RequestItemClickListener(RequestListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				RequestDetailActivity.class);
		//添加当前需求所对应的历史需求状态
		intent.putExtra("originCat", fragment.category);
		//添加当前项目id
		String projId = ( (RequestInfo) fragment.requests.get(position)).getProjId();
		intent.putExtra("project_id", projId);
		fragment.startActivity(intent);
	}
}
