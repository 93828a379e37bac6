/*
 * Handles a thumbnail's check toggle in the album grid, keeping the shared BitmapUtil.items
 * selection within ImageSelection.maxCount and refreshing the activity's send button after each
 * change.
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

class AlbumCheckListener implements ToggleListener{
	final AlbumActivity albumActivity;
	AlbumCheckListener(AlbumActivity albumactivity){
		this.albumActivity = albumactivity;
	}
	@Override
	public void onToggle(ToggleButton toggleButton, int position, boolean checkState,
			ImageView checkImg) {
		// selection is already full
		if(BitmapUtil.items.size()>=ImageSelection.maxCount){
			// When full, the toggle is forced off and its mark hidden, then deselectItem is tried;
			// only if it returns false is the limit toast shown.
			toggleButton.setChecked(false);
			checkImg.setVisibility(View.GONE);
			if(!albumActivity.deselectItem((ImageItem)albumActivity.images.get(position))){
				Toast.makeText(albumActivity, ResourceUtil.getString("only_choose_num"), 200).show();
			}	
		}else{
			if (checkState) {
				checkImg.setVisibility(View.VISIBLE);
				BitmapUtil.items.add((ImageItem)albumActivity.images.get(position));
				// The label reads like finish(3/9) with three of nine chosen; updateSendButton
				// then runs after either branch.
				albumActivity.sendButton.setText(ResourceUtil.getString("finish") +"("+  BitmapUtil.items.size()+"/"+ ImageSelection.maxCount+")");
			} else {
				// remove(Object) uses equals, so it drops the first matching item and leaves the
				// list unchanged if none matches.
				BitmapUtil.items.remove(albumActivity.images.get(position));
				checkImg.setVisibility(View.GONE);
				albumActivity.sendButton.setText(ResourceUtil.getString("finish") +"("+  BitmapUtil.items.size()+"/"+ ImageSelection.maxCount+")");
			}
			albumActivity.updateSendButton();
		}
	}
}
