/*
 * Shows one request's details and step progress. onCreate reads the project id and origin
 * category, then loadRequestDetail posts the project id and the stored user id on a background
 * thread, with the result going to RequestDetailHandler. resolveRequestStage, bindRequestInfo and
 * updateStepIcons all read requestStage, so the stage must be resolved before the other two run.
 * The back key returns to UserRequestsActivity with the origin category.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RequestDetailActivity extends BaseActivity {

	private static final String LOG_TAG = RequestDetailActivity.class
			.getSimpleName();

	private String projectId;
	/**
	 * Step number, 1 through 4 in what resolveRequestStage sets; it drives the phone visibility,
	 * the offer button label and the step icons.
	 */
	private int requestStage;
	/**
	 * Replaced in onCreate by the intent extra, which falls back to 1 when missing, and handed
	 * back to UserRequestsActivity on back.
	 */
	int originCategory = 0;
	Handler handler = new RequestDetailHandler(this);
	TextView offerButton;
	ProgressBar loadingBar;
	private ImageView newRequestIcon;
	private ImageView ongoingRequestIcon;
	private ImageView respondedRequestIcon;
	private ImageView closedRequestIcon;
	private ImageView newRequestLine;
	private ImageView ongoingRequestLine;
	private ImageView respondedRequestLine;
	private ImageView headerBack;
	private TextView projectCity;
	private TextView projectSoc;
	private TextView ownerName;
	private TextView ownerPhone;
	private TextView projectArea;
	private TextView houseType;
	private TextView projectDesc;
	private TextView decoType;
	private ImageView projectImage;
	private View projectImageField;

	private void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		newRequestIcon = (ImageView) findViewById(R.id.new_request_icon);
		ongoingRequestIcon = (ImageView) findViewById(R.id.ongoing_request_icon);
		respondedRequestIcon = (ImageView) findViewById(R.id.responded_request_icon);
		closedRequestIcon = (ImageView) findViewById(R.id.closed_request_icon);
		newRequestLine = (ImageView) findViewById(R.id.new_request_line);
		ongoingRequestLine = (ImageView) findViewById(R.id.ongoing_request_line);
		respondedRequestLine = (ImageView) findViewById(R.id.responded_request_line);
		projectCity = (TextView) findViewById(R.id.project_city);
		projectSoc = (TextView) findViewById(R.id.project_soc);
		ownerName = (TextView) findViewById(R.id.project_owner_name);
		ownerPhone = (TextView) findViewById(R.id.project_owner_phone);
		projectArea = (TextView) findViewById(R.id.project_area);
		decoType = (TextView) findViewById(R.id.deco_type);
		houseType = (TextView) findViewById(R.id.project_housetype);
		projectDesc = (TextView) findViewById(R.id.project_desc);
		projectImage = (ImageView) findViewById(R.id.project_image);
		projectImageField = findViewById(R.id.project_image_field);
		offerButton = (TextView) this
				.findViewById(R.id.request_offer_button);

		offerButton.setOnClickListener(new OfferClickListener(this));
		headerBack = (ImageView) findViewById(R.id.header_back);
		headerBack.setOnClickListener(new RequestsNavClickListener(this));

	}

	/**
	 * A positive reqCategory is used as is. Otherwise the stage comes from the offer-status
	 * literals (3 or 2) and is written back. If neither literal matches, the stage is 1.
	 */
	void resolveRequestStage(RequestOfferInfo requestInfo) {

		if (requestInfo.getReqCategory() > 0) {

			requestStage = requestInfo.getReqCategory();

		} else if ("已提交".equals(requestInfo
				.getOfferStatus())) {
			requestStage = 3;

			requestInfo.setReqCategory(requestStage);
		} else if ("未提交".equals(requestInfo
				.getOfferStatus())) {

			requestStage = 2;

			requestInfo.setReqCategory(requestStage);
		} else {

			requestStage = 1;

			requestInfo.setReqCategory(1);
		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
	 */
	void dialPhone(String phone) {

		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	/**
	 * The offer button is disabled while the request is in flight, so it cannot be used against
	 * stale data.
	 */
	private void loadRequestDetail() {

		loadingBar.setVisibility(View.VISIBLE);
		offerButton.setEnabled(false);

		List params = new ArrayList();
		params.add(new BasicNameValuePair("prjId", projectId));
		params.add(new BasicNameValuePair("leaderId", UserPrefs
				.getUserId(this)));
		ThreadPool
				.execute(new HttpPostTask(
						handler,
						"http://api.homebuild.example/request/getRequestDetailById/json",
						params, 0));
	}

	/**
	 * The phone rule reads as stage below 3 hidden, stage 3 shown, and stage 4 shown only when the
	 * sub-category equals the literal, because && binds tighter than ||; every other case shows
	 * the second hidden message.
	 */
	final void bindRequestInfo(RequestOfferInfo requestInfo) {

		projectCity.setText(requestInfo.getProjCity());
		projectSoc.setText(CommonUtil.truncate(requestInfo.getProjSoc(), 15));
		ownerName.setText(requestInfo.getProjOwner());

		// When a phone number is shown, tapping it goes through RequestDetailLinkClickListener,
		// which is given the number.
		if (requestStage < 3) {

			ownerPhone.setText("提交报价后可见");
		} else if (requestStage == 3 || requestStage == 4
				&& "已签约".equals(requestInfo
						.getReqSubCateg())) {

			String phone = requestInfo.getProjOwnerPhone();

			ownerPhone.setText(phone);

			ownerPhone
					.setOnClickListener(new RequestDetailLinkClickListener(
							this, phone));
		} else {

			ownerPhone.setText("未中标不可见");
		}

		// Stages 3 and 4 share one button label and every other stage gets the other, even stage 4
		// where the phone stays hidden.
		if (requestStage == 3 || requestStage == 4) {

			offerButton.setText("查看报价");
		} else {

			offerButton.setText("一键报价");
		}

		// An empty area shows nothing rather than a bare unit sign.
		projectArea.setText(CommonUtil.isEmpty(requestInfo.getProjArea()) ? ""
				: requestInfo.getProjArea() + "㎡");

		houseType.setText(CommonUtil
				.emptyIfNull(requestInfo.getProjHouseType()));

		decoType.setText(CommonUtil.emptyIfNull(requestInfo
				.getProjDecoType()));

		projectDesc.setText(requestInfo.getProjDesc());

		// The thumbnail is loaded at 160 by 120, while the bare URL is kept in the image's tag;
		// without a URL the whole image field is hidden.
		String imgUrl = requestInfo.getProjImgURL();

		if (!CommonUtil.isEmpty(imgUrl)) {

			projectImageField.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(
					imgUrl + "?imageView2/1/w/160/h/120",
					projectImage,
					DisplayOptions.getInstance().getDisplayOptions());

			projectImage.setTag(imgUrl);

			projectImage.setOnClickListener(new ImageShowClickListener(this));
		} else {

			projectImageField.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks steps cumulatively: stage 3 completes three icons and the two lines between them,
	 * leaving the closed icon and the last line unchanged; marks are only ever set, so a lower
	 * stage on reload keeps the earlier ones.
	 */
	final void updateStepIcons() {

		if (requestStage >= 1) {

			newRequestIcon.setImageResource(R.drawable.req_step_complete);
		}

		if (requestStage >= 2) {

			ongoingRequestIcon.setImageResource(R.drawable.req_step_complete);
			newRequestLine.setImageResource(R.drawable.req_step_complete_line);
		}

		if (requestStage >= 3) {

			respondedRequestIcon
					.setImageResource(R.drawable.req_step_complete);
			ongoingRequestLine
					.setImageResource(R.drawable.req_step_complete_line);
		}

		if (requestStage >= 4) {

			closedRequestIcon.setImageResource(R.drawable.req_step_complete);
			respondedRequestLine
					.setImageResource(R.drawable.req_step_complete_line);
		}
	}

	/**
	 * Only request code 9 triggers a reload; cancelled results and any other code are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_CANCELED) {

			return;
		}

		switch (requestCode) {

		case 9:

			loadRequestDetail();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_request_detail);

		projectId = getIntent().getStringExtra("project_id");

		originCategory = getIntent().getIntExtra("originCat", 1);

		initViews();
		loadRequestDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// CLEAR_TOP removes any activities above an existing UserRequestsActivity in the task, and
		// finish closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(RequestDetailActivity.this,
					UserRequestsActivity.class);

			intent.putExtra("originCat", originCategory);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
