package com.jalnedex.zzx.leader.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.v;
import android.util.Log;

import com.jalnedex.leader.TradeNames;
import com.jalnedex.zzx.leader.fragment.JobSearchListFragment;

public class CategoryPagerAdapter extends v {
	private static final String TAG = CategoryPagerAdapter.class.getSimpleName();
	private String[] titles;

	public CategoryPagerAdapter(o fm) {
		super(fm);

		// This holds the TradeNames array itself, not a copy, so its length sets the page count.
		titles = TradeNames.tradeNames;
	}

	@Override
	public Fragment a(int position) {
		Log.d(TAG, "user requests get item " + position);
		// A new fragment is built on every call, keyed by that position's title.
		return new JobSearchListFragment(titles[position]);
	}

	@Override
	public int b() {
		return titles.length;
	}

	@Override
	public CharSequence c(int position) {
		return titles[position % titles.length].toUpperCase();
	}
}
