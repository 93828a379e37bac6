package com.jalnedex.zzx.leader.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.CommentInfo;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

//处理项目注释页面刷新成功的handler
class CommentHandler extends Handler {
	final ProjectCommentFragment fragment;
	CommentHandler(ProjectCommentFragment fragment) {
		super();
		this.fragment = fragment;
	}
	/**
	 * Handles one load result. Codes 404 and 100 only show a toast. Code 200 parses the comments.
	 * Every message, unless the fragment has left its activity, ends the loading state.
	 */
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
				List list = JsonParser.parseComments(result);
				// A null, unparsable or empty result leaves the current comments as they are.
				if (list != null && list.size() > 0) {
					// Any other arg1 value appends the page to the existing comments.
					if (message.arg1 == 0) { //arg1为0时清除原有的数据，重新更新数据
						fragment.comments.clear();
					}
					Log.d(ProjectCommentFragment.TAG, "size of comment list is " + list.size());
					for (int i = 0; i < list.size(); i++) {
						CommentInfo info = (CommentInfo) list.get(i);
						fragment.comments.add(info);
					}
					// Null until onCreateView has run.
					if (fragment.commentAdapter != null) {
						fragment.commentAdapter.notifyDataSetChanged();
					}
					
				}
			}
		}
		// Set on errors too, so the loading view goes away; with no comments the no-data view
		// shows.
		fragment.loaded = true;
		fragment.updateViewState();
	}
}
