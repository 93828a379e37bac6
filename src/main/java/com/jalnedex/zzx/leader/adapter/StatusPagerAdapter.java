/*
 * Supplies four tabs titled from statusTitles, each a RequestListFragment built with status codes
 * 1 to 4 in tab order.
 */
package com.jalnedex.zzx.leader.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.jalnedex.zzx.leader.fragment.RequestListFragment;

public class StatusPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private static final String TAG = StatusPagerAdapter.class.getSimpleName();
	private String[] statusTitles;
	
	public StatusPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
		statusTitles = new String[]{"新项目", "未提交", "已报价", "已闭标"};
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Log.d(TAG, "user requests get item " + position);
		// Positions outside 0 to 3 return null.
		if(position == 0){
			fragment = new RequestListFragment(1);
		}
		else if(position == 1){
			fragment = new RequestListFragment(2);
		}
		else if(position == 2){
			fragment = new RequestListFragment(3);
		}
		else if(position == 3){
			fragment = new RequestListFragment(4);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return statusTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int idx) {
		// The modulo keeps any index in range: idx 5 gives 5 % 4 = 1, the second title.
		return statusTitles[idx % statusTitles.length].toUpperCase();
	}
}
