/*
 * Shows a project's details, its owner rating and score breakdown, and, for source "3" projects,
 * its certification state, inside ProjectDetail2Activity. Detail info either arrives through
 * onDetailLoaded, as a ProjectDetailCallback, or is pulled from the activity; both paths end in
 * reloadInfoView. The info may come before or after the views exist, so viewReady gates drawing:
 * onCreateView binds every view, sets the flag and then draws whatever info is already known. The
 * edit and certify buttons share one ProjectActionListener, which reads projectInfo and calls
 * openCertifyPage.
 */
package com.jalnedex.zzx.leader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.activity.ProjectDetail2Activity;
import com.jalnedex.zzx.leader.callback.ProjectDetailCallback;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.zzx.leader.model.ScoreInfo;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.leader.util.ScoreLevel;

/**
 * 项目详细信息显示
 */
@SuppressLint("ValidFragment")
public class ProjectInfoFragment extends Fragment implements ProjectDetailCallback {

	private final static String TAG = ProjectInfoFragment.class.getSimpleName();

	private TextView areaView, descView, typeView, styleView, stateView, dateView,
			decoTypeView, houseTypeView;
	private TextView cityView, socView, ownerNameView, ownerPhoneView,
			certifyStatusView, certifyDescView, servicePhoneView;

	private RatingBar serviceRating, qualityRating;
	private TextView serviceScoreView, qualityScoreView;
	private ImageView rateIcon;
	private ImageView certifyIcon;
	private TextView rateText;
	private View styleField, decoTypeField, typeField, stateField;
	private View styleDivider, decoTypeDivider, typeDivider, stateDivider;
	private View certifyContainer;
	private View editButton, certifyButton;

	/**
	 * False until onCreateView has bound every view field; reloadInfoView draws nothing while it
	 * is false.
	 */
	private boolean viewReady = false;

	/**
	 * Package-visible so ProjectActionListener can read it when building the edit Bundle; null
	 * until detail info is supplied.
	 */
	NewProjectDetailInfo projectInfo = null;

	/**
	 * Maps the certify status code to a label, color, description, icon and button state. "2", "3"
	 * and "4" each have their own look, and any other value, null included, counts as uncertified.
	 * Only the uncertified case shows the certify button, and only "4" shows the service phone. It
	 * is called only from the source "3" branch of reloadInfoView, so projectInfo is non-null
	 * here.
	 */
	private void updateCertifyStatus() {
		String status = projectInfo.getCertifyStatus();
		Log.d(TAG, "certify status " + status);
		if ("2".equals(status)) {
			certifyStatusView.setText("认证中");
			certifyStatusView.setTextColor(getActivity().getResources()
					.getColor(R.color.proj_certify_submitted));
			certifyDescView
					.setText(getActivity()
							.getResources()
							.getString(R.string.project_certify_submitted));
			certifyIcon.setImageBitmap(ResourceUtil
					.getDrawable("icon_certify_submitted"));
			certifyButton.setVisibility(View.GONE);
			servicePhoneView.setVisibility(View.GONE);
		} else if ("3".equals(status)) {
			certifyStatusView.setText("认证成功");
			certifyStatusView.setTextColor(getActivity().getResources()
					.getColor(R.color.proj_certify_succeeded));
			certifyDescView
					.setText(getActivity()
							.getResources()
							.getString(R.string.project_certify_succeeded));
			certifyIcon.setImageBitmap(ResourceUtil
					.getDrawable("icon_certify_succeeded"));
			certifyButton.setVisibility(View.GONE);
			servicePhoneView.setVisibility(View.GONE);
		} else if ("4".equals(status)) {
			certifyStatusView.setText("认证失败");
			certifyStatusView.setTextColor(getActivity().getResources()
					.getColor(R.color.proj_certify_failed));
			certifyDescView.setText(getActivity().getResources().getString(
					R.string.project_certify_failed));
			certifyIcon.setImageBitmap(ResourceUtil
					.getDrawable("icon_certify_failed"));
			certifyButton.setVisibility(View.GONE);
			servicePhoneView.setVisibility(View.VISIBLE);
		} else {
			certifyStatusView.setText("未认证");
			certifyStatusView.setTextColor(getActivity().getResources()
					.getColor(R.color.proj_uncertified));
			certifyDescView.setText(getActivity().getResources().getString(
					R.string.project_uncertified));
			certifyIcon.setImageBitmap(ResourceUtil
					.getDrawable("icon_uncertified"));
			certifyButton.setVisibility(View.VISIBLE);
			servicePhoneView.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires the host to be a ProjectDetail2Activity, which handles the certify request.
	 */
	final void openCertifyPage() {
		((ProjectDetail2Activity) getActivity()).applyProjectReview();
	}

	/**
	 * Draws only once both the detail info and the bound views exist. When the field is null it
	 * asks the activity for the info, so the call from onCreateView can draw info the activity
	 * already holds.
	 */
	private void reloadInfoView() {
		Log.d(TAG, "reloadInfoView");
		if (projectInfo == null) {
			projectInfo = ((ProjectDetail2Activity) getActivity())
					.getDetailInfo();
		}
		if (projectInfo != null && viewReady) {
			Log.d(TAG, "reloadInfoView detail info is not null. start to render.");
			cityView.setText(projectInfo.getDeco_Proj_City());
			// The community text is passed through CommonUtil.truncate with a limit of 13.
			socView.setText(CommonUtil.truncate(projectInfo.getDeco_Proj_Soc(),
					13));
			ownerNameView
					.setText(CommonUtil.emptyIfNull(projectInfo
							.getDeco_Proj_Owner()));
			ownerPhoneView.setText(CommonUtil
					.emptyIfNull(projectInfo.getDeco_Proj_OwnerPhone()));
			dateView.setText(CommonUtil.getDatePart(projectInfo
					.getDeco_Proj_CrtTime()));
			houseTypeView.setText(CommonUtil.emptyIfNull(projectInfo
					.getDeco_Proj_HouseType()));
			// The square-metre suffix is added only to a non-empty area, so a missing area shows
			// blank rather than a bare unit.
			areaView.setText(CommonUtil.isEmpty(projectInfo
					.getDeco_Proj_Area()) ? "" : projectInfo
					.getDeco_Proj_Area() + "㎡");
			descView.setText(CommonUtil.emptyIfNull(projectInfo
					.getDeco_Proj_Desc()));
			// Source "3" projects show the style, category and state rows, enable editing and show
			// the certification block. Every other source shows only the decoration type row,
			// disables editing and hides certification. Each row and its divider are toggled
			// together, so no stray divider is left.
			if ("3".equals(projectInfo.getSource())) {
				styleField.setVisibility(View.VISIBLE);
				decoTypeField.setVisibility(View.GONE);
				typeField.setVisibility(View.VISIBLE);
				stateField.setVisibility(View.VISIBLE);
				styleDivider.setVisibility(View.VISIBLE);
				decoTypeDivider.setVisibility(View.GONE);
				typeDivider.setVisibility(View.VISIBLE);
				stateDivider.setVisibility(View.VISIBLE);
				editButton.setEnabled(true);

				typeView.setText(CommonUtil.emptyIfNull(projectInfo
						.getDeco_Proj_Categ()));
				styleView.setText(CommonUtil.emptyIfNull(projectInfo
						.getDeco_Proj_Style()));
				stateView.setText(CommonUtil.emptyIfNull(projectInfo
						.getDeco_Proj_Stat()));
				certifyContainer.setVisibility(View.VISIBLE);
				updateCertifyStatus();
			} else {
				styleField.setVisibility(View.GONE);
				decoTypeField.setVisibility(View.VISIBLE);
				typeField.setVisibility(View.GONE);
				stateField.setVisibility(View.GONE);
				styleDivider.setVisibility(View.GONE);
				decoTypeDivider.setVisibility(View.VISIBLE);
				typeDivider.setVisibility(View.GONE);
				stateDivider.setVisibility(View.GONE);
				editButton.setEnabled(false);

				decoTypeView
						.setText(CommonUtil.emptyIfNull(projectInfo
								.getDeco_Proj_DecoType()));
				certifyContainer.setVisibility(View.GONE);
			}

			// ScoreLevel maps the owner score to a level string; anything other than good, normal
			// or bad gets the no-rating look.
			String rate = ScoreLevel.getRatingLevel(projectInfo.getDeco_Proj_OwnerScore());
			if ("good".equals(rate)) {
				rateIcon.setImageResource(R.drawable.rating_good);
				rateText.setText("好评");
				rateText.setTextColor(getActivity().getResources().getColor(
						R.color.rating_good));
			} else if ("normal".equals(rate)) {
				rateIcon.setImageResource(R.drawable.rating_normal);
				rateText.setText("中评");
				rateText.setTextColor(getActivity().getResources().getColor(
						R.color.rating_normal));
			} else if ("bad".equals(rate)) {
				rateIcon.setImageResource(R.drawable.rating_bad);
				rateText.setText("差评");
				rateText.setTextColor(getActivity().getResources().getColor(
						R.color.rating_bad));
			} else {
				rateIcon.setImageResource(R.drawable.rating_no);
				rateText.setText("暂无");
				rateText.setTextColor(getActivity().getResources().getColor(
						R.color.rating_no));
			}

			ScoreInfo scoreInfo = JsonParser.parseScore(projectInfo
					.getDeco_Proj_ScoreDetail());
			double service = scoreInfo.getService();
			double quality = scoreInfo.getQuality();
			// A score of exactly 0 counts as not rated: the text says so and the rating bar is
			// hidden. Any other score shows as text plus stars; for example, 4.5 gives "4.5分" and
			// 4.5 stars.
			if (service == 0) {
				serviceScoreView.setText("暂无评分");
				serviceRating.setVisibility(View.GONE);
			} else {
				serviceScoreView.setText(service + "分");
				serviceRating.setVisibility(View.VISIBLE);
				serviceRating.setRating((float) service);
			}
			if (quality == 0) {
				qualityScoreView.setText("暂无评分");
				qualityRating.setVisibility(View.GONE);
			} else {
				qualityScoreView.setText(quality + "分");
				qualityRating.setVisibility(View.VISIBLE);
				qualityRating.setRating((float) quality);
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_project_info, null);

		certifyContainer = view.findViewById(R.id.proj_certify_con);
		certifyDescView = (TextView) view.findViewById(R.id.proj_certify_desc);
		certifyStatusView = (TextView) view
				.findViewById(R.id.proj_certify_status);
		servicePhoneView = (TextView) view.findViewById(R.id.service_phone);
		// LinkMovementMethod lets links in the service phone text respond to taps.
		servicePhoneView.setMovementMethod(LinkMovementMethod.getInstance());
		certifyIcon = (ImageView) view.findViewById(R.id.proj_certify_icon);
		certifyButton = view.findViewById(R.id.proj_certity_button);

		cityView = (TextView) view.findViewById(R.id.project_city);
		socView = (TextView) view.findViewById(R.id.project_soc);
		dateView = (TextView) view.findViewById(R.id.project_date);
		ownerNameView = (TextView) view.findViewById(R.id.project_owner_name);
		ownerPhoneView = (TextView) view
				.findViewById(R.id.project_owner_phone);
		decoTypeView = (TextView) view.findViewById(R.id.project_decotype);
		typeView = (TextView) view.findViewById(R.id.project_type);
		areaView = (TextView) view.findViewById(R.id.project_area);
		houseTypeView = (TextView) view.findViewById(R.id.project_housetype);
		descView = (TextView) view.findViewById(R.id.project_desc);
		styleView = (TextView) view.findViewById(R.id.project_style);
		stateView = (TextView) view.findViewById(R.id.project_state);

		styleField = view.findViewById(R.id.project_style_field);
		decoTypeField = view.findViewById(R.id.project_decotype_field);
		typeField = view.findViewById(R.id.project_type_field);
		stateField = view.findViewById(R.id.project_state_field);

		styleDivider = view.findViewById(R.id.project_style_divider);
		decoTypeDivider = view.findViewById(R.id.project_decotype_divider);
		typeDivider = view.findViewById(R.id.project_type_divider);
		stateDivider = view.findViewById(R.id.project_state_divider);

		editButton = view.findViewById(R.id.project_edit_button);
		// One listener serves both buttons and tells them apart by view id.
		ProjectActionListener listener = new ProjectActionListener(
				ProjectInfoFragment.this);
		editButton.setOnClickListener(listener);
		certifyButton.setOnClickListener(listener);

		rateIcon = (ImageView) view.findViewById(R.id.overall_rate_icon);
		rateText = (TextView) view.findViewById(R.id.overall_rate_text);

		serviceScoreView = (TextView) view.findViewById(R.id.service_attitude);
		qualityScoreView = (TextView) view.findViewById(R.id.decorate_quality);
		serviceRating = (RatingBar) view.findViewById(R.id.service_evaluate);
		qualityRating = (RatingBar) view.findViewById(R.id.quality_evaluate);
		// Set only after every view is bound and just before the draw below, so that draw works on
		// bound views.
		viewReady = true;
		reloadInfoView();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDetailLoaded(NewProjectDetailInfo detailInfo) {
		Log.d(TAG, "updateView");
		projectInfo = detailInfo;
		reloadInfoView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
