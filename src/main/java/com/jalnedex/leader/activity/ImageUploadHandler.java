/*
 * Handles the reply to one image upload. Each successful reply becomes a PostInfo queued in the
 * activity's pendingUploads, and only a reply that finds BitmapUtil.items empty hands the whole
 * queue to addImages, clears it and dismisses progress. A failed or missing reply shows the upload
 * error and dismisses progress at once.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.PostInfo;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageSelection;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadHandler extends Handler {
	final ImageMgmtActivity activity;
	
	ImageUploadHandler(ImageMgmtActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		if (msg.what == 404) {
			Toast.makeText(activity, activity.getResources().getString(R.string.url_address_error), 
							Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity, activity.getResources().getString(R.string.network_error), 
							Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		Log.d(ImageMgmtActivity.TAG, "after sending image, result is " + result);
		if (result != null) {
			JSONObject jsonObject = null;
			try {
				// An unparseable reply becomes an empty object, whose optString returns an empty
				// string, so it takes the failure branch instead of throwing.
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				jsonObject = new JSONObject();
				e.printStackTrace();
			}
			
			// Success needs the result field to equal this exact string; any other value,
			// including a missing field, counts as failure.
			if (jsonObject.optString("result").equals("sucess")) {
				String imgUrl = jsonObject.optString("info");// 服务器端图片地址
				String postId = jsonObject.optString("postId");
				String postType = jsonObject.optString("type");

				PostInfo info = new PostInfo();
				info.setPostId(postId);
				info.setPostType(postType);
				info.setPostImgUrl(imgUrl);
				activity.pendingUploads.add(info);
				activity.dataChanged = true;
				
				// While BitmapUtil.items still holds entries, progress stays up and replies keep
				// piling into pendingUploads. The reply that finds it empty passes them all to
				// addImages in one batch.
				if (BitmapUtil.items.isEmpty()) {
					activity.addImages(activity.pendingUploads);
					// Cleared after addImages so a later batch does not add these posts again.
					activity.pendingUploads.clear();
					activity.dismissProgress();
					Toast.makeText(activity, "图片提交成功", Toast.LENGTH_SHORT).show();
					Log.d(ImageMgmtActivity.TAG, "public way activity size = " + ImageSelection.galleryActivities.size());
				}
			} else {
				Toast.makeText(activity,
									activity.getResources().getString(R.string.error_upload_img_failed),
									Toast.LENGTH_SHORT).show();
				activity.dismissProgress();
			}
		} else {
			Toast.makeText(activity,
								activity.getResources().getString(R.string.error_upload_img_failed),
								Toast.LENGTH_SHORT).show();
			activity.dismissProgress();
		}
	}
}
