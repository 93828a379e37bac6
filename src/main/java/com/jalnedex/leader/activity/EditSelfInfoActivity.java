/*
 * Lets a leader change their avatar and display name. A bottom popup offers the camera or a picked
 * image. Each choice ends in the system crop activity, and the cropped bitmap is sent
 * Base64-encoded to an upload endpoint. updateHeadPhoto then records the returned URL on the
 * server. onHeadPhotoUpdated refreshes the avatar, saves the URL into the stored leader info and
 * sends a local broadcast. Name edits go through SimpleInputPopoverActivity. onActivityResult
 * routes on fixed request codes: 1 for a camera shot, 2 for a crop, 3 for a picked image and 4 for
 * a name input.
 */
package com.jalnedex.leader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.result.HeadPhotoUpdateHandler;
import com.jalnedex.zzx.leader.result.HeadPhotoUploadHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditSelfInfoActivity extends BaseActivity {

	private static final String TAG = EditSelfInfoActivity.class
			.getSimpleName();

	private ImageView backButton;

	private String headPhotoUrl;
	private String headPhotoThumbUrl;
	private ImageView avatarView;
	private View photoRow;
	private View nameRow;
	private View nameArrow;
	private TextView nameView;
	private String leaderName;
	private String leaderId;
	private String certType;

	/** 创建弹出的PopupWindow的实例 */
	PopupWindow popupWindow = null;
	/** 布局弹出的PopupWindow */
	LinearLayout popupLayout;
	private ProgressBar progressBar;
	/**
	 * Named once, when the activity object is built. Every camera capture in this instance writes
	 * to the same file in the external storage root.
	 */
	private File imageFile = new File(Environment.getExternalStorageDirectory(),
			createImageFileName());

	/**
	 * Expects the extras that cropImage asks for with return-data, holding the cropped bitmap
	 * under "data". With no extras nothing is sent and the progress bar stays hidden.
	 */
	private void uploadCroppedImage(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG quality 90. Base64.DEFAULT output contains line breaks, and these are counted
			// in the logged length.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			String imageData = Base64.encodeToString(baos.toByteArray(),
					Base64.DEFAULT);
			Log.d(TAG, "the size of the uploading image is "
					+ imageData.length());
			progressBar.setVisibility(View.VISIBLE);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("imagedata", imageData));
			params.add(new BasicNameValuePair("uid", leaderId));
			// The image name is built from the leader's name, so a leader named "Li" uploads
			// "Li.jpg".
			params.add(new BasicNameValuePair("imagename", leaderName
					+ ".jpg"));
			params.add(new BasicNameValuePair("uType", "L"));
			ThreadPool.execute(new HttpPostTask(new HeadPhotoUploadHandler(
					this), "http://api.renovation.example/post/create/json",
					params, 0));
		}
	}

	/**
	 * Request code 2. The crop is fixed at a 1:1 aspect ratio and scaled to 320x320. return-data
	 * makes the result come back as a bitmap in the intent extras, not as a file.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		photoRow = findViewById(R.id.photo_row);
		nameRow = findViewById(R.id.name_row);
		nameArrow = findViewById(R.id.name_arrow);
		avatarView = (ImageView) findViewById(R.id.selfinfo_image);
		nameView = (TextView) findViewById(R.id.leader_name);

		EditSelfInfoRowListener rowListener = new EditSelfInfoRowListener(
				this);
		photoRow.setOnClickListener(rowListener);
		nameRow.setOnClickListener(rowListener);

		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new EditSelfInfoBackListener(this));
		initPopup();
	}

	private void refreshViews() {
		ImageLoader.getInstance().displayImage(headPhotoThumbUrl, avatarView,
				DisplayOptions.getInstance().getDisplayOptions());
		nameView.setText(CommonUtil.emptyIfNull(leaderName));
		// A leader whose certType equals this signed status cannot rename: the arrow is hidden and
		// the row stops taking clicks.
		if ("已签约".equals(certType)) {
			nameArrow.setVisibility(View.INVISIBLE);
			nameRow.setClickable(false);
		} else {
			nameArrow.setVisibility(View.VISIBLE);
			nameRow.setClickable(true);
		}
	}

	final void showNameInput() {
		// The URL ends with an empty name parameter. It is handed to the popover as upd_url. The
		// chosen name comes back under "result" for request code 4.
		String url = "http://api.renovation.example/leader/update/json?Deco_Leader_Id="
				+ leaderId + "&Deco_Leader_Name=";
		Intent intent = new Intent(this, SimpleInputPopoverActivity.class);
		intent.putExtra("input_text", leaderName);
		intent.putExtra("upd_url", url);
		intent.putExtra("hint", "请输入您的用户名");
		intent.putExtra("title", "用户名");
		intent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
		startActivityForResult(intent, 4);
	}

	final void showPopup() {

		/***
		 * 显示Popupwindow
		 */
		Animation showAnim = AnimationUtils.loadAnimation(
				EditSelfInfoActivity.this, R.anim.activity_translate_in);
		// The slide-in animation runs on the inner layout, not the window, and the window is
		// anchored to the bottom of the decor view.
		popupLayout.startAnimation(showAnim);
		popupWindow.showAtLocation(EditSelfInfoActivity.this.getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/***
	 * 创建PopupWindow
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(this);
		View popupView = View.inflate(this, R.layout.item_popupwindows, null);

		popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);

		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside touches enabled, tapping outside the
		// popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);

		RelativeLayout parent = (RelativeLayout) popupView
				.findViewById(R.id.pop_container);
		Button cameraButton = (Button) popupView
				.findViewById(R.id.item_popupwindows_camera);
		Button photoButton = (Button) popupView
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) popupView
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new EditSelfInfoDismissListener(this));
		cameraButton.setOnClickListener(new EditSelfInfoCameraListener(this));
		photoButton.setOnClickListener(new EditSelfInfoPhotoListener(this));
		cancelButton.setOnClickListener(new EditSelfInfoCancelListener(this));
	}

	/**
	 * The output file is only named when the card is mounted. Otherwise the request-code-1 handler
	 * shows a toast instead of cropping, so the shot is not used.
	 */
	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (CommonUtil.isSdCardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(imageFile));
		}
		startActivityForResult(intent, 1);
	}

	@SuppressLint("SimpleDateFormat")
	private String createImageFileName() {
		java.util.Date d = new java.util.Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat(
				"'LIMG'_yyyyMMdd_HHmmss");
		String fileName = formatter.format(d);
		return fileName + ".jpg";
	}

	/**
	 * Reads headPhotoThumbUrl and headPhotoUrl as left by updateHeadPhoto. It stores the full URL,
	 * not the thumbnail, in the saved leader info.
	 */
	public void onHeadPhotoUpdated() {
		progressBar.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(headPhotoThumbUrl, avatarView,
				DisplayOptions.getInstance().getDisplayOptions());
		LeaderInfo account = UserPrefs.getLeaderInfo(this);
		account.setLeader_headphoto(headPhotoUrl);
		UserPrefs.saveLeaderInfo(this, account);
		sendInitBroadcast();
	}

	public void updateHeadPhoto(String headPhotoUrl) {
		this.headPhotoUrl = headPhotoUrl;
		this.headPhotoThumbUrl = this.headPhotoUrl;
		// An empty URL stays empty. A URL "u" becomes "u?imageView2/1/w/120/h/120", asking for a
		// 120x120 image.
		if (!CommonUtil.isEmpty(this.headPhotoThumbUrl)) {
			this.headPhotoThumbUrl = headPhotoThumbUrl
					+ "?imageView2/1/w/120/h/120";
		}
		// The new URL goes in the query string, so the POST body list is empty. The result goes to
		// HeadPhotoUpdateHandler.
		String url = "http://api.renovation.example/leader/update/json?Deco_Leader_Id="
				+ leaderId + "&Deco_Leader_HeadPhoto="
				+ this.headPhotoUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		ThreadPool.execute(new HttpPostTask(
				new HeadPhotoUpdateHandler(this), url, params,
				0));
	}

	/**
	 * Asks only for a user-info refresh. Push registration and badge loading are turned off here,
	 * unlike the login broadcast.
	 */
	public void sendInitBroadcast() {
		Intent intent = new Intent("com.jalnedex.zzx.leader.inituser");
		intent.putExtra("need_refreshInfo", "Y");
		intent.putExtra("need_regiterpush", "N");
		intent.putExtra("need_loadbadge", "N");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Log.d(TAG, "one photo taken.");
				if (CommonUtil.isSdCardMounted()) {
					cropImage(Uri.fromFile(imageFile));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 2:
			// Request code 2 does not check resultCode. Any non-null data is passed on, and
			// uploadCroppedImage itself checks for extras.
			if (data != null) {
				uploadCroppedImage(data);
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// Request code 3 crops the URI of the returned image rather than the camera file.
				cropImage(data.getData());
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				leaderName = data.getStringExtra("result");
				// The new name is written to the stored leader info as well as the screen, and the
				// broadcast tells other parts to reload it.
				LeaderInfo account = UserPrefs.getLeaderInfo(this);
				account.setLeader_name(leaderName);
				UserPrefs.saveLeaderInfo(this, account);
				nameView.setText(leaderName);
				sendInitBroadcast();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_self_info);

		headPhotoUrl = getIntent().getStringExtra("headPhotoUrl");
		// Same thumbnail rule as updateHeadPhoto. It must run before refreshViews, which loads
		// headPhotoThumbUrl.
		headPhotoThumbUrl = headPhotoUrl;
		if (!CommonUtil.isEmpty(headPhotoThumbUrl)) {
			headPhotoThumbUrl = headPhotoThumbUrl + "?imageView2/1/w/120/h/120";
		}
		Log.d(TAG, "head url = " + headPhotoThumbUrl);
		// The extra keys are "leadId", "name" and "certType". refreshViews needs leaderName and
		// certType set first.
		leaderId = getIntent().getStringExtra("leadId");
		leaderName = getIntent().getStringExtra("name");
		certType = getIntent().getStringExtra("certType");
		initViews();
		refreshViews();
	}
}
