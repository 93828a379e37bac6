/*
 * Pages through a fixed list of views in an endless loop. The count is Integer.MAX_VALUE, and each
 * position wraps onto the list.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ViewListPagerAdapter extends android.support.v4.view.PagerAdapter {
	private List views;

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	public Object instantiateItem(ViewGroup viewgroup, int position) {
		View view = null;
		if (views != null && views.size() != 0) {
			// With three views, position 7 maps to index 1; a negative remainder is moved back
			// into range.
			int i = position % views.size();
			if (i < 0)
				i += views.size();
			view = (View) views.get(i);
			ViewParent viewparent = view.getParent();
			// The same view serves many positions, and a view may have only one parent, so it is
			// detached before being added here.
			if (viewparent != null)
				((ViewGroup) viewparent).removeView(view);
			viewgroup.addView(view);
		}
		return view;
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {

	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public int getCount() {
		return Integer.MAX_VALUE;
	}
}
