/*
 * Shows the signed-in leader's own profile. Cached LeaderInfo from UserPrefs is bound to the views
 * at once, and a network request for fresh data is always started on ThreadPool with this
 * activity's handler. bindLeaderInfo copies each field into both a String field and its view, and
 * uses certStatus to decide which rows stay editable. Edits come back through onActivityResult,
 * which updates the String field, the cached LeaderInfo and the view together. Logout clears
 * stored user data and push tags before opening LoginActivity, and a local inituser receiver lives
 * from onCreate to onDestroy.
 */
package com.jalnedex.leader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;

import java.util.ArrayList;

public class MyselfInfoActivity extends BaseActivity{

	static final String TAG = MyselfInfoActivity.class.getSimpleName();
	
	private ImageView backButton;
	private Button logoutButton;
	View mainView; // 主界面
	ProgressBar progressBar;
	View noNetworkView; // 网络异常提示
	/**
	 * Plain copies of the last bound profile values; openEditSelfInfo reads them and the result
	 * cases overwrite them, so they follow the views rather than any fresh server copy.
	 */
	String mobile;
	String leaderName;
	String leadId;
	String company;
	String workYear;
	String selfDesc;
	String mail;
	String hometown;
	String socialId;
	String headPhotoThumbUrl;
	String headPhotoUrl;
	String workCity;

	private ImageView shareButton;
	ImageView headImage;

	private View workYearRow;
	private TextView workYearView;
	private View descRow;
	private TextView descView;
	private TextView servicePhoneView;
	private View companyRow;
	private View hometownRow;
	private View mailRow;
	private View workCityRow;
	private View nameRow;
	private View idNumberRow;
	private TextView companyView;
	private TextView cityView;
	
	TextView nameView;
	private TextView recentCreditView;
	private TextView creditView;
	private TextView popIndexView;
	private TextView hometownView;
	private TextView phoneView;
	private TextView mailView;
	private TextView socialIdView;
	
	private ImageView companyArrow;
	private ImageView hometownArrow;
	private ImageView mailArrow;
	private ImageView workCityArrow;
	private ImageView idNumberArrow;
	private ImageView nameArrow;
	
	/**
	 * Compared against one literal in bindLeaderInfo to lock or unlock row edits; a null value
	 * counts as not matching.
	 */
	String certStatus; // 认证状态
	
	/**
	 * Set true only when a cached LeaderInfo exists; it decides whether the spinner replaces the
	 * main view while the request runs.
	 */
	Boolean loaded = false;

	private RelativeLayout contractHintView; // 修改基本信息前提示签约
	
	/**
	 * Built by the field initializer, so it exists before onCreate registers it; the same instance
	 * must be passed to unregisterReceiver in onDestroy.
	 */
	private BroadcastReceiver userInitReceiver = new UserInfoReceiver(this);
	
	/**
	 * Shown in this order by setItems, so the dialog listener receives position 0 for logout and 1
	 * for cancel.
	 */
	private String[] logoutOptions = { "退出登陆", "取消" };
	
	/**
	 * Given to the HttpPostTask started in loadLeaderInfo.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LeaderInfoHandler(this);
	
	/**
	 * Looks up each view once after setContentView; later methods use these fields without null
	 * checks, so this must run before loadLeaderInfo. Only the back, share and head-image
	 * listeners are set here; row and logout listeners wait for bindLeaderInfo.
	 */
	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		nameView = (TextView) findViewById(R.id.leader_name);
		creditView = (TextView)findViewById(R.id.leader_credit);
		recentCreditView = (TextView)findViewById(R.id.leader_recentcredit);
		popIndexView = (TextView)findViewById(R.id.leader_visit);
		phoneView = (TextView)findViewById(R.id.phone_num);
		mailView = (TextView)findViewById(R.id.email_addr);
		socialIdView = (TextView)findViewById(R.id.leader_ID);
		cityView = (TextView)findViewById(R.id.leader_city);
		hometownView = (TextView)findViewById(R.id.leader_hometown);
		companyView = (TextView)findViewById(R.id.leader_company);
		workYearView = (TextView)findViewById(R.id.workyear_title);
		descView = (TextView)findViewById(R.id.leader_desc);
		
		workYearRow = findViewById(R.id.workyear_row);
		descRow = findViewById(R.id.desc_row);
		companyRow = findViewById(R.id.company_row);
		hometownRow = findViewById(R.id.hometown_row);
		workCityRow = findViewById(R.id.workcity_row);
		idNumberRow = findViewById(R.id.IDNumber_row);
		mailRow = findViewById(R.id.mail_row);
		nameRow = findViewById(R.id.name_row);
		companyArrow = (ImageView)findViewById(R.id.company_arrow);
		hometownArrow = (ImageView)findViewById(R.id.hometown_arrow);
		workCityArrow = (ImageView)findViewById(R.id.workcity_arrow);
		idNumberArrow = (ImageView)findViewById(R.id.IDNumber_arrow);
		mailArrow = (ImageView)findViewById(R.id.mail_arrow);
		nameArrow = (ImageView)findViewById(R.id.name_arrow);
		
		backButton = (ImageView)findViewById(R.id.header_back);
		backButton.setOnClickListener(new MyselfInfoBackListener(this));
		
		shareButton = (ImageView)findViewById(R.id.wexin_share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		headImage = (ImageView)findViewById(R.id.selfinfo_image);
		headImage.setOnClickListener(new MyselfInfoEditClickListener(this));
				
		mainView = findViewById(R.id.main_view);
		noNetworkView = findViewById(R.id.no_network_content);
		
		servicePhoneView = (TextView)findViewById(R.id.service_phone);
		// LinkMovementMethod lets link spans in the service phone text respond to taps.
		servicePhoneView.setMovementMethod(LinkMovementMethod.getInstance());
		
		contractHintView = (RelativeLayout)findViewById(R.id.contract_hint);
		
		// Its click listener is attached in bindLeaderInfo, so it only reacts once profile data
		// has been bound.
		logoutButton = (Button)findViewById(R.id.logout);
		
	}
	
	/**
	 * Copies one LeaderInfo into the fields and views, turning null strings into empty ones
	 * through emptyIfNull. updateCache is passed on to loadHeadPhoto, which writes the photo back
	 * to UserPrefs only when true; the cache path passes false because the data already came from
	 * there.
	 */
	final void bindLeaderInfo(LeaderInfo info, boolean updateCache) {
		leaderName = CommonUtil.emptyIfNull(info.getLeader_name());
		nameView.setText(leaderName);
		TextView leaderQTypeView = (TextView) findViewById(R.id.leader_qtype);
		leaderQTypeView.setText(LeaderUiUtils.qualityTypeName(MyselfInfoActivity.this, info.getLeader_qtype()));
		TextView leaderAccTypeView = (TextView) findViewById(R.id.leader_acctype);
		leaderAccTypeView.setText(LeaderUiUtils.accountTypeName(MyselfInfoActivity.this, info.getAccgroup_type()));
		LeaderUiUtils.setGradientColor(MyselfInfoActivity.this, (TextView) findViewById(R.id.leader_acctype_icon), LeaderUiUtils.accountTypeColor(info.getAccgroup_type()));
		TextView leaderAddItemView = (TextView) findViewById(R.id.leader_additem);
		leaderAddItemView.setText(LeaderUiUtils.additemName(MyselfInfoActivity.this, info.getLeader_addeditems()));
		LeaderUiUtils.setGradientColor(MyselfInfoActivity.this, (TextView) findViewById(R.id.leader_additem_icon), LeaderUiUtils.additemColor(info.getLeader_addeditems()));
		// A missing or unparseable warranty falls back to 0.00, which then drives both the text
		// and the icon colour.
		double warranty = CommonUtil.parseDoubleOr(info.getLeader_warranty(), 0.00);
		TextView leaderWarrantyView = (TextView) findViewById(R.id.leader_warranty);
		leaderWarrantyView.setText(LeaderUiUtils.warrantyText(MyselfInfoActivity.this, warranty));
		LeaderUiUtils.setGradientColor(MyselfInfoActivity.this, (TextView) findViewById(R.id.leader_warranty_icon),
				LeaderUiUtils.warrantyColor(warranty));
		int complaint = info.getComplaint();
		TextView leaderComplainView = (TextView) findViewById(R.id.leader_complain);
		leaderComplainView.setText(LeaderUiUtils.complainText(MyselfInfoActivity.this, complaint));
		LeaderUiUtils.setGradientColor(MyselfInfoActivity.this, (TextView) findViewById(R.id.leader_complain_icon),
				LeaderUiUtils.complainZeroColor(complaint));
		// An empty recent credit is shown as 0分.
		String recentCredit = (!CommonUtil.isEmpty(info.getLeader_recentcredit()) ? (info.getLeader_recentcredit()) : "0");
		recentCreditView.setText(recentCredit + "分");
		creditView.setText(info.getLeader_credit() + "分");
		popIndexView.setText(info.getLeader_popindex() + "人");
		mobile = info.getLeader_mobile();
		phoneView.setText(mobile);
		mail = CommonUtil.emptyIfNull(info.getLeader_mail());
		mailView.setText(mail);
		socialId = CommonUtil.emptyIfNull(info.getLeader_socialid());
		socialIdView.setText(socialId);
		workCity = CommonUtil.emptyIfNull(info.getLeader_workcity());
		cityView.setText(workCity);
		hometown = CommonUtil.emptyIfNull(info.getLeader_hometown());
		hometownView.setText(hometown);
		company = CommonUtil.emptyIfNull(info.getLeader_company());
		companyView.setText(company);
		workYear = CommonUtil.emptyIfNull(info.getLeader_workyear());
		workYearView.setText(workYear + "年");
		selfDesc = CommonUtil.emptyIfNull(info.getLeader_selfdesc());
		descView.setText(selfDesc);
		certStatus = info.getLeader_certificationstatus();
		// One listener instance serves all eight rows and the logout button, replacing earlier
		// listeners each time bindLeaderInfo runs.
		LeaderInfoRowClickListener rowClickListener = new LeaderInfoRowClickListener(this);
		workYearRow.setOnClickListener(rowClickListener);
		descRow.setOnClickListener(rowClickListener);
		companyRow.setOnClickListener(rowClickListener);
		hometownRow.setOnClickListener(rowClickListener);
		workCityRow.setOnClickListener(rowClickListener);
		idNumberRow.setOnClickListener(rowClickListener);
		mailRow.setOnClickListener(rowClickListener);
		nameRow.setOnClickListener(rowClickListener);
		logoutButton.setOnClickListener(rowClickListener);
		// On a match, the company, hometown, city, ID and mail rows lose their arrow and stop
		// taking clicks, and the contract hint is hidden. Name, work year and description stay
		// editable in both branches. The mail arrow is GONE, which frees its space, while the
		// other arrows are INVISIBLE and keep theirs.
		if ("已签约".equals(certStatus)) {
			companyArrow.setVisibility(View.INVISIBLE);
			hometownArrow.setVisibility(View.INVISIBLE);
			workCityArrow.setVisibility(View.INVISIBLE);
			idNumberArrow.setVisibility(View.INVISIBLE);
			mailArrow.setVisibility(View.GONE);
			contractHintView.setVisibility(View.GONE);
			// setOnClickListener above makes a view clickable, so these setClickable(false) calls
			// must come after the listener binding to take effect.
			companyRow.setClickable(false);
			hometownRow.setClickable(false);
			workCityRow.setClickable(false);
			idNumberRow.setClickable(false);
			mailRow.setClickable(false);
		} else {
			companyArrow.setVisibility(View.VISIBLE);
			hometownArrow.setVisibility(View.VISIBLE);
			workCityArrow.setVisibility(View.VISIBLE);
			idNumberArrow.setVisibility(View.VISIBLE);
			mailArrow.setVisibility(View.VISIBLE);
			contractHintView.setVisibility(View.VISIBLE);
			companyRow.setClickable(true);
			hometownRow.setClickable(true);
			workCityRow.setClickable(true);
			idNumberRow.setClickable(true);
			mailRow.setClickable(true);
		}
		// headPhotoUrl keeps the full URL for the editor and the cache, while the thumbnail adds a
		// fixed 120x120 query suffix: a.jpg becomes a.jpg?imageView2/1/w/120/h/120. Empty or null
		// URLs are passed on unchanged.
		headPhotoUrl = info.getLeader_headphoto();
		headPhotoThumbUrl = headPhotoUrl;
		if (!CommonUtil.isEmpty(headPhotoThumbUrl)) {
			headPhotoThumbUrl = headPhotoThumbUrl + "?imageView2/1/w/120/h/120";
		}
		loadHeadPhoto(updateCache);
	}
	
	/**
	 * Uses request code 8, which onActivityResult maps to the name field; certType and
	 * headPhotoUrl are sent as empty strings instead of null.
	 */
	final void openEditSelfInfo() {
		Intent intent = new Intent(MyselfInfoActivity.this, EditSelfInfoActivity.class);
		intent.putExtra("name", leaderName);
		intent.putExtra("leadId", leadId);
		intent.putExtra("certType", CommonUtil.emptyIfNull(certStatus));
		intent.putExtra("headPhotoUrl", CommonUtil.emptyIfNull(headPhotoUrl));
		startActivityForResult(intent, 8);
	}
	
	/**
	 * Binds cached data first so the screen fills at once, then always fetches fresh data; the
	 * spinner replaces the main view only when nothing was cached.
	 */
	private void loadLeaderInfo() {
		leadId = UserPrefs.getUserId(this);
		LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(this);
		if (leaderInfo != null) {
			this.loaded = true;
			Log.d(TAG, "get leader info from cache...");
			bindLeaderInfo(leaderInfo, false);
		}
		if (!loaded) {
			progressBar.setVisibility(View.VISIBLE);
			mainView.setVisibility(View.GONE);
		}
		// leadId fills the placeholder, so an id of 42 gives a path ending in
		// /leader/view/42/json.
		String url = "https://api.leader-service.example/leader/view/{LEADID}/json".replace("{LEADID}", leadId);
		ArrayList requestParams = new ArrayList();
		ThreadPool.execute(new HttpPostTask(handler, url, requestParams, 0));
	}
	
	final void showLogoutDialog() {
		new AlertDialog.Builder(MyselfInfoActivity.this).setItems(logoutOptions,
				new LogoutDialogListener(this)).show();
	}
	
	/**
	 * Stored user data is cleared, then push registration and tags are removed and RESULT_OK is
	 * set for the caller; only after that does LoginActivity start and this screen finish.
	 */
	final void logout() {
		UserPrefs.logout(MyselfInfoActivity.this);
		clearPushTags(); // 清空推送标签
		setResult(Activity.RESULT_OK);
		startActivity(new Intent(MyselfInfoActivity.this, LoginActivity.class));
		finish();
	}
	
	/**
	 * Unregisters from XG push, then deletes each tag stored comma-separated under push_tag ("a,b"
	 * deletes a, then b), and finally stores an empty string. commit writes synchronously before
	 * logout continues.
	 */
	private void clearPushTags() {
		XGPushManager.unregisterPush(MyselfInfoActivity.this, new PushUnregisterCallback(this));
		SharedPreferences pushInfo = getSharedPreferences("push_info", MODE_PRIVATE);
		String tagStr = pushInfo.getString("push_tag", "");
		String[] tags = tagStr.split(",");
		for (String tag: tags) {
			XGPushManager.deleteTag(MyselfInfoActivity.this, tag);
			Log.d(TAG, "del tag : " + tag);
		}
		SharedPreferences.Editor editor = pushInfo.edit();
		editor.putString("push_tag", "");
		editor.commit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 8:
			if (resultCode == Activity.RESULT_OK) {
				leaderName = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_name(leaderName);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				nameView.setText(leaderName);
			}
			break;
			
		case 9:
			if (resultCode == Activity.RESULT_OK) {
				hometown = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_hometown(hometown);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				hometownView.setText(hometown);
			}
			break;
			
		case 7:
			if (resultCode == Activity.RESULT_OK) {
				mail = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_mail(mail);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				mailView.setText(mail);
			}
			break;
			
		case 6:
			if (resultCode == Activity.RESULT_OK) {
				socialId = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_socialid(socialId);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				socialIdView.setText(socialId);
			}
			break;
			
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				selfDesc = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_selfdesc(selfDesc);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				descView.setText(selfDesc);
			}
			break;
			
		case 11:
			if (resultCode == Activity.RESULT_OK) {
				// The old city is read before workCity is overwritten, with null and empty
				// counting as equal. Only a real change broadcasts inituser with need_regiterpush
				// Y: empty to CityA broadcasts, null to empty does not.
				String oldCity = CommonUtil.emptyIfNull(workCity);
				String newCity = CommonUtil.emptyIfNull(data.getStringExtra("result"));
				if (!oldCity.equals(newCity)) {
					Intent intent = new Intent("com.jalnedex.zzx.leader.inituser");
					intent.putExtra("need_regiterpush", "Y");
					intent.putExtra("need_loadbadge", "N");
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				}
				workCity = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_workcity(workCity);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				cityView.setText(workCity);
			}
			break;
			
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				company = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_company(company);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				companyView.setText(company);
			}
			break;
			
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				workYear = data.getStringExtra("result");
				LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
				leaderInfo.setLeader_workyear(workYear);
				UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
				// Uses the same 年 suffix as bindLeaderInfo.
				workYearView.setText(workYear + "年");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Always shows the thumbnail through ImageLoader. When updateCache is true, it also stores the
	 * full headPhotoUrl in the cached LeaderInfo and broadcasts inituser with both flags N, which
	 * this activity's own receiver also listens for.
	 */
	public void loadHeadPhoto(boolean updateCache) {
		ImageLoader.getInstance().displayImage(headPhotoThumbUrl, headImage,
				DisplayOptions.getInstance().getDisplayOptions());
		if (updateCache) {
			LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(MyselfInfoActivity.this);
			leaderInfo.setLeader_headphoto(headPhotoUrl);
			UserPrefs.saveLeaderInfo(MyselfInfoActivity.this, leaderInfo);
			Intent intent = new Intent("com.jalnedex.zzx.leader.inituser");
			intent.putExtra("need_regiterpush", "N");
			intent.putExtra("need_loadbadge", "N");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myself_info);
		ResourceUtil.init(this);
		bindViews();
		loadLeaderInfo();
		// Uses the local broadcast bus, the same one used by the sends in loadHeadPhoto and the
		// city result.
		LocalBroadcastManager.getInstance(MyselfInfoActivity.this).registerReceiver(
				userInitReceiver, new IntentFilter("com.jalnedex.zzx.leader.inituser"));
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so the receiver built with this activity is no longer
		// called after teardown.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(userInitReceiver);
		super.onDestroy();
	}

	
}
