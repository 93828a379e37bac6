/*
 * Opens the diary detail screen for a tapped row, copying that entry's time, subject and detail
 * into intent extras. The row position indexes straight into the fragment's diaries list, so that
 * list must stay the one the adapter displays.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.leader.activity.DiaryDetailActivity;
import com.jalnedex.zzx.leader.model.DiaryInfo;

class DiaryItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectDiaryFragment fragment;
	DiaryItemClickListener(ProjectDiaryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), DiaryDetailActivity.class);
		//添加随手记日记条目的具体数据
		String time = ((DiaryInfo)fragment.diaries.get(position)).getScoreTime();
		String subject = ((DiaryInfo)fragment.diaries.get(position)).getScoreSubject();
		String content = ((DiaryInfo)fragment.diaries.get(position)).getScoreDetail();
		intent.putExtra("diary_time", time);
		intent.putExtra("diary_subject", subject);
		intent.putExtra("diary_detail", content);
		fragment.startActivity(intent);
	}

}
