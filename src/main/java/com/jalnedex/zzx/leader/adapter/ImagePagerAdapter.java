/*
 * Pager adapter over a fixed number of pages whose page objects are the page views themselves:
 * isViewFromObject compares them by equality, and destroyItem removes the object from the
 * container. setPrimaryItem hands the current page's first child to the BaseViewPager as its
 * dragImage.
 */
package com.jalnedex.zzx.leader.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.jalnedex.zzx.leader.view.BaseViewPager;
import com.jalnedex.zzx.leader.view.DragImageView;

public class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

	protected int count;
	protected int selectedPosition = -1;
	protected final Context context;

	public ImagePagerAdapter(int count) {
		this.count = count;
		this.context = null;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void startUpdate(ViewGroup view) {
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup view) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * The container must be a BaseViewPager and each page a ViewGroup whose child 0 is a
	 * DragImageView, or the casts fail.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		((BaseViewPager) container).dragImage = (DragImageView) (((ViewGroup) object)
				.getChildAt(0));
	}

}
