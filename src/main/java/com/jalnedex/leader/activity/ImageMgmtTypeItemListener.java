/*
 * Maps a tapped list position to a stage name through ImageMgmtActivity.stageNames and passes it
 * to changeSelectedType; positions must stay within that array.
 */
package com.jalnedex.leader.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageMgmtTypeItemListener implements AdapterView.OnItemClickListener {
	final ImageMgmtActivity activity;
	
	ImageMgmtTypeItemListener(ImageMgmtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String type = ImageMgmtActivity.stageNames[position];
		this.activity.changeSelectedType(type);
	}
}
