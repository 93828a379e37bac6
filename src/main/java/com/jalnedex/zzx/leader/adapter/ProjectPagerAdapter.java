/*
 * Provides the five tabs of a project screen. TITLES fixes the page count and order, and getItem
 * must map each index to the matching fragment.
 */
package com.jalnedex.zzx.leader.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnedex.zzx.leader.fragment.AuditFragment;
import com.jalnedex.zzx.leader.fragment.PaymentInfoFragment;
import com.jalnedex.zzx.leader.fragment.ProjectCommentFragment;
import com.jalnedex.zzx.leader.fragment.ProjectDiaryFragment;
import com.jalnedex.zzx.leader.fragment.ProjectInfoFragment;

public class ProjectPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The order here must match the position checks in getItem.
	 */
	private static final String[] TITLES = { "施工", "验收", "日记", "评价", "托管" };
	private String projectId;

	public ProjectPagerAdapter(FragmentManager fm, String projectId) {
		super(fm);
		this.projectId = projectId;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position outside 0 to 4 leaves this null. Only pages 1 to 3 receive projectId.
		Fragment fragment = null;
		// The checks are separate ifs, but at most one can match a given position.
		if (position == 0) {
			fragment = new ProjectInfoFragment();
		}

		if (position == 1) {
			fragment = new AuditFragment(this.projectId);
		}

		if (position == 2) {
			fragment = new ProjectDiaryFragment(this.projectId);
		}

		if (position == 3) {
			fragment = new ProjectCommentFragment(this.projectId);
		}

		if (position == 4) {
			fragment = new PaymentInfoFragment();
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps non-negative positions in range; with five titles, position 6 uses
		// index 1. toUpperCase leaves these Chinese titles unchanged.
		return TITLES[position % TITLES.length].toUpperCase();
	}
}
