/*
 * Receives taps on rows of the comment list; its handler is empty, so tapping a comment opens
 * nothing and changes no state.
 */
package com.jalnedex.zzx.leader.fragment;

import android.view.View;
import android.widget.AdapterView;

//注释列表item点击事件，空实现
class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final ProjectCommentFragment fragment;
	CommentItemClickListener(ProjectCommentFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
