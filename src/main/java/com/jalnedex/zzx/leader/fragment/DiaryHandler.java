/*
 * Applies the result of a diary list download to ProjectDiaryFragment. Code 404 or 100 shows a
 * toast. Code 200 with a non-empty parsed list replaces the fragment's diaries and refreshes its
 * adapter. Unless the fragment has left its activity, every message ends by marking the fragment
 * loaded and recomputing which of its views shows.
 */
package com.jalnedex.zzx.leader.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.DiaryInfo;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

 class DiaryHandler extends Handler {
	final ProjectDiaryFragment fragment;
	DiaryHandler(ProjectDiaryFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A result that arrives after the fragment has left its activity has nowhere to show.
		if (fragment.getActivity() == null) {
			return;
		}
		if (message.what == 404) {
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.url_address_error),
					Toast.LENGTH_LONG).show();
		} else if (message.what == 100) {
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
		} else if (message.what == 200) {
			String result = (String) message.obj;
			if (result != null) {
				List list = JsonParser.parseDiaries(result);
				if (list != null && list.size() > 0) {
					// arg1 is never checked here, so each non-empty result replaces the whole list
					// instead of appending a page; an empty result leaves the old entries in
					// place.
					fragment.diaries.clear();
					for(Object obj : list) {
						fragment.diaries.add((DiaryInfo)obj);
					}
					if (fragment.diaryAdapter != null) {
						fragment.diaryAdapter.notifyDataSetChanged();
					}
				}
			}
		}
		fragment.loaded = true;
		fragment.updateViewState();
	}
}
