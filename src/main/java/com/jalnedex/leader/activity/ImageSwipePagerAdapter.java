/*
 * Builds one pager page per image URL: it inflates the page layout, wires a tap listener that
 * toggles the bars and starts an asynchronous image load. A load listener and a progress listener
 * share the page's spinner.
 */
package com.jalnedex.leader.activity;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.zzx.leader.view.DragImageView;

class ImageSwipePagerAdapter extends
		com.jalnedex.zzx.leader.adapter.ImagePagerAdapter {

	/**
	 * The activity supplies the URL list, the bars flag and the window; the page count is fixed
	 * from imageUrls when the adapter is built.
	 */
	final ImageSwipeActivity activity;
	private LayoutInflater inflater;

	public ImageSwipePagerAdapter(ImageSwipeActivity activity) {
		super(activity.imageUrls.size());
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Inflated with attachToRoot false so the layout can be added to the container explicitly
		// below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
				false);
		assert imageLayout != null;
		DragImageView imageView = (DragImageView) imageLayout
				.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		imageView.setOnClickListener(new ImageClickListener(this));

		// A format query asking for JPEG output is appended to every stored URL before loading.
		String imageUrl = activity.imageUrls.get(position) + "?imageMogr2/format/jpg";
		ImageLoader.getInstance().displayImage(imageUrl, imageView,
				DisplayOptions.getInstance().getDisplayOptions(),
				new PagerImageLoadListener(this, spinner),
				new PagerImageProgressListener(this, spinner));

		// The page must be added to the container before returning it, as the pager expects the
		// returned object to be its view.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

}
