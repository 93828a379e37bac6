/*
 * Grid of one folder's images, reached from the folder list; taps toggle items in the shared
 * selection through PhotoSelectionListener, and the send button's count follows that selection.
 * Preview opens the gallery, and the gallery's send returns here and finishes this screen with
 * RESULT_OK, so ImageFile can pass it up. A broadcast receiver is registered for the life of the
 * screen, from onCreate to onDestroy.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.leader.adapter.ToggleAdapter;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

import java.util.ArrayList;

/**
 * The images of one album folder. FolderClickListener puts them in photoList before starting this
 * screen.
 */
public class ShowAllPhoto extends Activity {
	private static final String TAG = ShowAllPhoto.class.getSimpleName();

	/**
	 * The images shown here (ImageItem); PhotoSelectionListener reads them by grid position.
	 */
	public static ArrayList photoList = new ArrayList();

	BaseAdapter adapter;
	Button sendButton;
	Intent intent;

	private GridView gridView;
	private ProgressBar progressBar;
	private TextView titleView;
	private View backButton, cancelButton, previewButton;
	private AdapterRefreshReceiver receiver;

	void updateSendButton() {
		GalleryActivity.showSelectionCount(sendButton);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceUtil.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId("plugin_camera_show_all_photo"));
		intent = getIntent();

		// Redraws the grid after the gallery has deleted the last selected image.
		receiver = new AdapterRefreshReceiver(this);
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		// The not-exported flag exists only from API 33, so older versions use the two-argument
		// registration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

		titleView = (TextView) findViewById(ResourceUtil.getIdRes("showallphoto_title"));
		titleView.setText(intent.getStringExtra("folderName"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getIdRes("showallphoto_progress"));
		// The images are already in photoList when this screen starts, so no loading indicator is
		// needed.
		progressBar.setVisibility(View.GONE);

		backButton = findViewById(ResourceUtil.getIdRes("showallphoto_back"));
		cancelButton = findViewById(ResourceUtil.getIdRes("showallphoto_cancel"));
		previewButton = findViewById(ResourceUtil.getIdRes("showallphoto_preview"));
		sendButton = (Button) findViewById(ResourceUtil.getIdRes("send_button"));
		// Back gets the launch intent as well as the activity, unlike the other buttons.
		backButton.setOnClickListener(new ClearAndExitWithIntentListener(this, intent));
		cancelButton.setOnClickListener(new ShowAllPhotoCancelListener(this));
		previewButton.setOnClickListener(new StartGalleryListener(this));
		sendButton.setOnClickListener(new ConfirmClickListener(this));

		gridView = (GridView) findViewById(ResourceUtil.getIdRes("showallphoto_grid"));
		// The adapter is built on the static photoList, so the caller must fill that list before
		// this screen starts.
		adapter = new ToggleAdapter(photoList, new PhotoSelectionListener(this));
		gridView.setAdapter(adapter);
		// Sets the count label at once, since the shared selection may already hold images picked
		// on other screens.
		updateSendButton();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery's send, marked by the "send" extra (its Back also returns RESULT_OK, and then
		// this screen stays).
		if (requestCode == 23 && resultCode == RESULT_OK
				&& data != null && data.getBooleanExtra("send", false)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver would outlive the
		// destroyed activity.
		unregisterReceiver(receiver);
	}
}
