/*
 * Handles a photo's check toggle in ShowAllPhoto by adding or removing the matching ImageItem in
 * the shared BitmapUtil.items selection, capped at ImageSelection.maxCount, and keeps the send
 * button's count label current.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jalnedex.zzx.leader.adapter.ToggleListener;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageItem;
import com.jalnedex.zzx.leader.photo.album.ImageSelection;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

class PhotoSelectionListener implements ToggleListener {
	final ShowAllPhoto showAllPhoto;
	PhotoSelectionListener(ShowAllPhoto activity) {
		showAllPhoto = activity;
	}
	@Override
	public void onToggle(ToggleButton view, int position, boolean checked,
			ImageView checkImg) {
		// A new check at the cap is undone: with maxCount 9 and 9 items chosen, a tenth tap hides
		// the mark, unchecks the button and shows a message, while unchecking is always let
		// through.
		if (BitmapUtil.items.size() >= ImageSelection.maxCount && checked) {
			checkImg.setVisibility(View.GONE);
			view.setChecked(false);
			Toast.makeText(showAllPhoto,
					ResourceUtil.getString("only_choose_num"),
					200).show();
		} else {
			// position indexes ShowAllPhoto.photoList and must match the toggled row.
			Object item = ShowAllPhoto.photoList.get(position);
			if (checked) {
				checkImg.setVisibility(View.VISIBLE);
				BitmapUtil.items.add((ImageItem) item);
				// The label is the finish text plus "(count/max)", so 3 chosen of 9 gives "(3/9)".
				showAllPhoto.sendButton.setText(
						ResourceUtil.getString("finish") + "(" + BitmapUtil.items.size()
								+ "/" + ImageSelection.maxCount + ")");
			} else {
				checkImg.setVisibility(View.GONE);
				BitmapUtil.items.remove(item);
				showAllPhoto.sendButton.setText(ResourceUtil.getString("finish") + "("
						+ BitmapUtil.items.size() + "/" + ImageSelection.maxCount + ")");
			}
			showAllPhoto.updateSendButton();
		}
		
	}

}
