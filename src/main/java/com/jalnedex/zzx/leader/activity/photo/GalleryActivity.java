/*
 * Full-screen pager that previews the images in the shared BitmapUtil.items selection, one
 * PhotoPageView per item. onCreate registers the activity in ImageSelection.galleryActivities,
 * wires the back, send and delete buttons to listener classes that read its package-private
 * fields, builds the pages and hands them to ImagePagerAdapter. GalleryPageListener keeps
 * currentIndex in step with the shown page, so GalleryDeleteListener knows which item and page to
 * remove; that holds only while pageViews stays index-aligned with BitmapUtil.items.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageItem;
import com.jalnedex.zzx.leader.photo.album.ImageSelection;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;
import com.jalnedex.zzx.leader.touch.PhotoPageView;
import com.jalnedex.zzx.leader.touch.SafeViewPager;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {
	ImagePagerAdapter adapter;
	/**
	 * Set by GalleryPageListener on each page change.
	 */
	int currentIndex = 0;
	/**
	 * Created lazily by addPage, so it stays null if the selection is empty when onCreate runs.
	 */
	ArrayList pageViews = null;
	
	Button sendButton;
	SafeViewPager pager;
	Context context;
	Intent intent;
	private int position;
	private Button backButton, deleteButton;

	public List photos = new ArrayList();
	public List selectedPaths = new ArrayList();
	public List thumbnails = new ArrayList();

	/**
	 * Wraps one bitmap in a black, match-parent PhotoPageView and appends it, so page order
	 * follows call order.
	 */
	private void addPage(Bitmap bitmap) {
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		PhotoPageView photo = new PhotoPageView(this);
		photo.setBackgroundColor(Color.BLACK);
		photo.setImageBitmap(bitmap);
		photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(photo);
	}

	public void updateSendButton() {
		showSelectionCount(sendButton);
	}

	/**
	 * The send button of the gallery and the album screens.
	 */
	static void showSelectionCount(Button sendButton) {
		// With at least one item the label shows the count, e.g. finish(2/9), and the button is
		// enabled; with none it is greyed and unclickable, keeping its previous text.
		if (BitmapUtil.items.size() > 0) {
			sendButton.setText(ResourceUtil.getString("finish") + "("
					+ BitmapUtil.items.size() + "/"
					+ ImageSelection.maxCount + ")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId("plugin_camera_gallery"));
		ImageSelection.galleryActivities.add(GalleryActivity.this);
		context = this;
		backButton = (Button) findViewById(ResourceUtil
				.getIdRes("gallery_back"));
		sendButton = (Button) findViewById(ResourceUtil
				.getIdRes("send_button"));
		deleteButton = (Button) findViewById(ResourceUtil
				.getIdRes("gallery_del"));
		backButton.setOnClickListener(new GalleryImageFileListener(GalleryActivity.this));
		sendButton.setOnClickListener(new GallerySendListener(GalleryActivity.this));
		deleteButton.setOnClickListener(new GalleryDeleteListener(GalleryActivity.this));
		intent = getIntent();
		intent.getExtras();
		
		
		// The position extra arrives as a string; null, empty or the text null fall back to 0, and
		// a non-numeric value makes parseInt throw.
		String position =intent.getStringExtra("position");
		if (position != null && !position.isEmpty() && !position.equals("null")) {
			this.position = Integer.parseInt(position);
		}else{
			this.position = 0;
		}
		updateSendButton();
		pager = (SafeViewPager) findViewById(ResourceUtil
				.getIdRes("gallery01"));
		pager.setOnPageChangeListener(pageListener);
		// One page per selected item in list order, so page i shows item i.
		for (int i = 0; i < BitmapUtil.items.size(); i++) {
			addPage(((ImageItem) BitmapUtil.items.get(i)).getBitmap());
		}
		adapter = new ImagePagerAdapter(GalleryActivity.this, pageViews);
		pager.setAdapter(adapter);
		
		pager.setPageMargin(getResources().getDimensionPixelOffset(
				ResourceUtil.getDimenId("ui_10_dip")));
		// The start page comes from the int extra ID, defaulting to 0, not from position.
		pager.setCurrentItem(intent.getIntExtra("ID", 0));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK (-1) with an empty intent; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Field initializers run before onCreate, so this listener already exists when
	 * setOnPageChangeListener is called.
	 */
	private android.support.v4.view.ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(GalleryActivity.this);
}
