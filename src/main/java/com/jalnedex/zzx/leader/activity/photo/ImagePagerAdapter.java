/*
 * Pager adapter over a list of page views for GalleryActivity. Each position maps to
 * images.get(position % count); that view is added to the SafeViewPager in instantiateItem and
 * removed in destroyItem, and setImages swaps the list.
 */
package com.jalnedex.zzx.leader.activity.photo;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.jalnedex.zzx.leader.touch.SafeViewPager;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
	
	private ArrayList<View> images;
	final GalleryActivity activity;
	private int count;

	public ImagePagerAdapter(GalleryActivity activity,ArrayList<View> images){
		this.activity=activity;
		this.images=images;
		// A null list is treated as empty, so getCount() reports zero pages.
		count=images==null?0:images.size();
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((SafeViewPager)container).removeView((View)object);
	}
	
	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * The page view itself is returned as the page key, which isViewFromObject matches by
	 * identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		try{
			((SafeViewPager)container).addView(images.get(position%count),0);
		}catch(Exception e){
			
		}
		return images.get(position%count);
	}

	/**
	 * Replaces the pages shown by this adapter and updates the page count.
	 * @param images
	 */
	public void setImages(ArrayList<View> images){
		this.images=images;
		count=images==null?0:images.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
		// list given through setImages actually appears.
		return POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
