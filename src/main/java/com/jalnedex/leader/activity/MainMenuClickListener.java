/*
 * Routes taps on the main menu fields to the matching activity opener, chosen by view id.
 */
package com.jalnedex.leader.activity;

import android.view.View;

import com.bilin.zzx.lead.R;

class MainMenuClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainMenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The leader photo and the myself_info field both open the same self info screen.
		case R.id.leader_photo:
			activity.openMyselfInfo();
			break;
		case R.id.user_requests_field:
			activity.openUserRequests();
			break;
		case R.id.price_templates_field:
			activity.openPriceTemplates();
			break;
		case R.id.my_projects_field:
			activity.openMyProjects();
			break;
		case R.id.plat_messages_field:
			activity.openNotices();
			break;
		case R.id.recruitment_field:
			activity.openRecruitment();
			break;
		case R.id.material_management_field:
			activity.openAccessory();
			break;
		case R.id.myself_info_field:
			activity.openMyselfInfo();
			break;
		case R.id.about_field:
			activity.openAbout();
			// Ids not listed here fall through with no action.
			break;
		}
	}

}
