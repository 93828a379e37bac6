/*
 * Deletes the shown image from the shared selection, using GalleryActivity.currentIndex to pick
 * both the BitmapUtil.items entry and the pager page.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageSelection;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

class GalleryDeleteListener implements View.OnClickListener{
	final GalleryActivity galleryActivity;
	GalleryDeleteListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	};
	
	@Override
	public void onClick(View v) {
		// deleting the last remaining image clears the selection and closes the gallery
		if (galleryActivity.pageViews.size() == 1) {
			
			BitmapUtil.items.clear();
			BitmapUtil.count = 0;
			galleryActivity.sendButton.setText(ResourceUtil.getString("finish")+ "(" + BitmapUtil.items.size() +"/"
					+ ImageSelection.maxCount+")");
			// The broadcast announces the cleared selection before the gallery returns RESULT_OK
			// and closes.
			galleryActivity.sendBroadcast(new Intent("data.broadcast.action"));
			
			galleryActivity.setResult(Activity.RESULT_OK, new Intent());
			galleryActivity.finish();
		} else {
			// Item and page are removed at the same index, keeping both lists aligned, and count
			// drops with them; removeAllViews clears the pager before the adapter gets the
			// shortened list.
			BitmapUtil.items.remove(galleryActivity.currentIndex);
			BitmapUtil.count--;
			galleryActivity.pager.removeAllViews();
			galleryActivity.pageViews.remove(galleryActivity.currentIndex);
			galleryActivity.adapter.setImages(galleryActivity.pageViews);
			galleryActivity.sendButton.setText(ResourceUtil.getString("finish")+ "(" + BitmapUtil.items.size() +"/"
					+ ImageSelection.maxCount+")");
			galleryActivity.adapter.notifyDataSetChanged();
		}
	}

}
