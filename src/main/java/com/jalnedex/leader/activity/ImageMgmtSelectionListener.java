/*
 * Handles a tap on one image tile: in selection mode it toggles the tile's check mark and its
 * membership in the activity's selected list; otherwise it opens the image viewer for the tapped
 * view's id.
 */
package com.jalnedex.leader.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bilin.zzx.lead.R;

class ImageMgmtSelectionListener implements View.OnClickListener {
	final ImageMgmtActivity activity;
	private final FrameLayout layout;
	ImageMgmtSelectionListener(ImageMgmtActivity activity, FrameLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		
		if (this.activity.selectionMode){
			// The selected list holds the check-mark ImageView itself, so membership is tested by
			// that view and its visibility always mirrors membership.
			ImageView selImg = (ImageView) this.layout.findViewById(R.id.sel_image);
			if (this.activity.selectedImages.contains(selImg)){
				this.activity.selectedImages.remove(selImg);
				selImg.setVisibility(View.INVISIBLE);
			} else {
				selImg.setVisibility(View.VISIBLE);
				this.activity.selectedImages.add(selImg);
			}
			
			// Runs after every toggle so the operation icons follow the new selection.
			this.activity.updateOperIcons();
		} else {
			Log.d(ImageMgmtActivity.TAG, "not in delete mode. show image swipe.."+v.getId());
			this.activity.openImageViewer(v.getId());
		}
	}
}
