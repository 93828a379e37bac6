/*
 * Shows one image from the "imgUrl" extra in a DragImageView through ImageLoader with the shared
 * display options. Loading and progress listeners get the activity, which is why loadingBar is
 * package-visible. Tapping the image triggers a back listener.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.view.DragImageView;

public class ShowImageActivity extends BaseActivity {

	private static final String TAG = ShowImageActivity.class.getSimpleName();
	
	ProgressBar loadingBar;
	
	private DragImageView imageView;
	private String imageUrl;
	
	private void initViews() {
		imageView = (DragImageView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		
		// With an empty URL, nothing is loaded and the image gets no click listener.
		if (!CommonUtil.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, imageView, DisplayOptions.getInstance().getDisplayOptions(), new ShowImageLoadingListener(this), 
					new ShowImageProgressListener(this));			
			imageView.setOnClickListener(new ShowImageBackClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image);	
		
		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("imgUrl");
		
		initViews();
	}	
}
