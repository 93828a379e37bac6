package com.jalnedex.leader.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoCallback;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;

/**
 * Fills the main screen with a leader's info once it loads: name, certification status, photo,
 * quality type, ratings, account type, add-on items, warranty and complaint count. Each badge-like
 * view gets its text and gradient color from LeaderUiUtils. When the broadcast flags are "Y" it
 * also registers push tags and loads unread counts. A null result shows an error toast and changes
 * nothing.
 */
class MyLeaderInfoCallback extends LeaderInfoCallback {

	final MainActivity activity;

	MyLeaderInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeaderInfo(LeaderInfo leaderInfo) {
		// Null means the load failed, so the screen keeps its earlier values.
		if (leaderInfo == null) {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.error_load_leader_info),
					Toast.LENGTH_SHORT).show();
		} else {
			((TextView) activity.findViewById(R.id.leader_name)).setText(CommonUtil
					.emptyIfNull(leaderInfo.getLeader_name()));
			((TextView) activity.findViewById(R.id.leader_cert_status))
					.setText(leaderInfo.getLeader_certificationstatus());
			// needRegisterPush and needLoadBadge are set by the init broadcast; "Y".equals treats
			// null as no.
			if ("Y".equals(activity.needRegisterPush)) {
				activity.updatePushTags(leaderInfo);
			}
			if ("Y".equals(activity.needLoadBadge)) {
				activity.loadUnreadNotices();
			}
			// Display user info
			String photoUrl = leaderInfo.getLeader_headphoto();
			// An empty or missing photo URL shows the before_loading drawable instead of starting
			// a load.
			if (!CommonUtil.isEmpty(photoUrl)) {
				// A sizing query (w/120/h/120) is appended so a small version of the photo is
				// requested.
				String displayUrl = photoUrl + "?imageView2/1/w/120/h/120";
				// The null listener means no progress or failure handling for this load.
				ImageLoader.getInstance().displayImage(
						displayUrl,
						activity.leaderPhoto,
						DisplayOptions.getInstance()
								.getDisplayOptions(), null);
			} else {
				activity.leaderPhoto.setImageResource(R.drawable.before_loading);
			}
			// The quality type text, color and description all come from the same getLeader_qtype
			// value.
			TextView qtypeView = ((TextView) activity.findViewById(R.id.leader_qtype));
			String qtypeName = LeaderUiUtils.qualityTypeName(activity,
					leaderInfo.getLeader_qtype());
			qtypeView.setText(qtypeName);
			LeaderUiUtils.setGradientColor(
					activity,
					qtypeView,
					LeaderUiUtils.qualityTypeColor(leaderInfo
							.getLeader_qtype()));
			String qtypeInfo = LeaderUiUtils.qualityTypeDesc(
					activity, leaderInfo.getLeader_qtype());
			// A new listener is set on each load, so the alert shows the latest name and
			// description.
			qtypeView.setOnClickListener(new LeaderQtypeClickListener(this, qtypeName, qtypeInfo));

			// credit
			if (!CommonUtil.isEmpty(leaderInfo.getLeader_recentcredit())) {
				((TextView) activity.findViewById(R.id.leader_recentcredit))
						.setText(CommonUtil.formatDouble(leaderInfo
								.getLeader_recentcredit()));
			} else {
				((TextView) activity.findViewById(R.id.leader_recentcredit))
						.setText("无");
			}
			// service quality
			if (!CommonUtil.isEmpty(leaderInfo.getLeadertag_servicerating())) {
				((TextView) activity.findViewById(R.id.leader_service))
						.setText(CommonUtil.formatDouble(leaderInfo
								.getLeadertag_servicerating())
								+ "分");
			} else {
				((TextView) activity.findViewById(R.id.leader_service))
						.setText("无");
			}
			// service products quality
			if (!CommonUtil.isEmpty(leaderInfo.getLeadertag_qualityrating())) {
				((TextView) activity.findViewById(R.id.leader_quality))
						.setText(CommonUtil.formatDouble(leaderInfo
								.getLeadertag_qualityrating())
								+ "分");
			} else {
				((TextView) activity.findViewById(R.id.leader_quality))
						.setText("无");
			}
			// account type
			((TextView) activity.findViewById(R.id.leader_acctype))
					.setText(LeaderUiUtils.accountTypeName(
							activity,
							leaderInfo.getAccgroup_type()));
			// Empty credit and rating values above show a placeholder text; non-empty ones are
			// formatted by formatDouble, with a unit suffix on the two ratings.
			LeaderUiUtils.setGradientColor(activity,
					(TextView) activity.findViewById(R.id.leader_acctype_icon),
					LeaderUiUtils.accountTypeColor(leaderInfo
							.getAccgroup_type()));
			// add value items
			((TextView) activity.findViewById(R.id.leader_additem))
					.setText(LeaderUiUtils
							.additemName(activity,
									leaderInfo.getLeader_addeditems()));
			// The add-on items string drives both the label and the icon color.
			LeaderUiUtils.setGradientColor(activity,
					(TextView) activity.findViewById(R.id.leader_additem_icon),
					LeaderUiUtils.additemColor(leaderInfo
							.getLeader_addeditems()));
			// warranty
			double warranty = CommonUtil.parseDoubleOr(
					leaderInfo.getLeader_warranty(), 0.0);
			((TextView) activity.findViewById(R.id.leader_warranty))
					.setText(LeaderUiUtils.warrantyText(activity,
							warranty));
			// The warranty string is parsed with 0.0 as the fallback value, and that one number
			// drives both the text and the icon color.
			LeaderUiUtils.setGradientColor(activity,
					(TextView) activity.findViewById(R.id.leader_warranty_icon),
					LeaderUiUtils.warrantyColor(warranty));
			// complain
			int complaints = leaderInfo.getComplaint();
			((TextView) activity.findViewById(R.id.leader_complain))
					.setText(LeaderUiUtils.complainText(activity,
							complaints));
			// The complaint count chooses the icon color through complainZeroColor.
			LeaderUiUtils.setGradientColor(activity,
					(TextView) activity.findViewById(R.id.leader_complain_icon),
					LeaderUiUtils.complainZeroColor(complaints));
		}
	}

}
