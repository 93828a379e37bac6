/*
 * Supplies one JobSearchListFragment page per trade name, and the tab titles are the same names in
 * upper case.
 */
package com.jalnedex.zzx.leader.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.jalnedex.leader.TradeNames;
import com.jalnedex.zzx.leader.fragment.JobSearchListFragment;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = CategoryPagerAdapter.class.getSimpleName();
	private String[] titles;

	public CategoryPagerAdapter(FragmentManager fm) {
		super(fm);

		// The array is taken by reference, and its length fixes the page count.
		titles = TradeNames.tradeNames;
	}

	@Override
	public Fragment getItem(int position) {
		Log.d(TAG, "user requests get item " + position);
		return new JobSearchListFragment(titles[position]);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any non-negative position inside the array; with five titles, position
		// 7 reads index 2.
		return titles[position % titles.length].toUpperCase();
	}
}
