package com.jalnedex.leader.activity;

import android.view.View;

import com.jalnedex.leader.util.LeaderUiUtils;

/**
 * Shows the leader's quality type name and description in an alert when the quality badge is
 * tapped.
 */
class LeaderQtypeClickListener implements View.OnClickListener {

	final MyLeaderInfoCallback owner;
	private final String qtypeName;
	private final String qtypeInfo;

	LeaderQtypeClickListener(MyLeaderInfoCallback owner, String qtypeName, String qtypeInfo) {
		this.owner = owner;
		this.qtypeName = qtypeName;
		this.qtypeInfo = qtypeInfo;
	}

	@Override
	public void onClick(View view) {
		LeaderUiUtils.showAlert(owner.activity, qtypeName, qtypeInfo);
	}

}
