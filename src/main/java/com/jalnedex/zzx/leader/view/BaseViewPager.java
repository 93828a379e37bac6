package com.jalnedex.zzx.leader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image pager that leaves the gesture to the current page's image while that image is zoomed.
 */
public class BaseViewPager extends ViewPager {

	/** The image of the current page, set by the adapter's setPrimaryItem. */
	public DragImageView dragImage;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (dragImage != null && dragImage.isZoomed()) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragImage != null && dragImage.isZoomed()) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
