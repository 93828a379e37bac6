/*
 * Shows one project's detail screen: a top image pager with dot indicators, four tab buttons that
 * choose which image list fills that pager, and a lower fragment pager with its own tab indicator.
 * onCreate takes the project id, cover and source from saved state or the intent, builds the
 * views, then asks a project cache for the detail with detailCallback as the receiver.
 * showDesignImages and showPostImages each rebuild the shared pageViews, tabTexts and imageUrls
 * lists and the dots, then install a new pager adapter. Child screens that return with request
 * code 9 or 10 set projectModified and force a reload that skips the cache. closeActivity reports
 * RESULT_OK only when that flag is set, and the flag is kept across recreation through the saved
 * instance state.
 */
package com.jalnedex.leader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.zzx.leader.adapter.ProjectPagerAdapter;
import com.jalnedex.zzx.leader.adapter.ViewListPagerAdapter;
import com.jalnedex.zzx.leader.callback.ProjectDetailCallback;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.zzx.leader.model.PostInfo;
import com.jalnedex.zzx.leader.model.TemplateImageInfo;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetail2Activity extends FragmentActivity {

	static final String LOG_TAG = ProjectDetail2Activity.class.getSimpleName();

	private ImageView backButton;

	/**
	 * Must be set before initViews runs, because the lower pager's adapter is built with it;
	 * loadProjectDetail and applyProjectReview do nothing while it is empty.
	 */
	private String projectId;
	private String projectCover;
	String source;

	TextView designTemplateBtn;
	TextView layoutBtn;
	TextView constructBtn;
	TextView finishBtn;

	/**
	 * One dot per page of the top pager, replaced on every buildIndicators call, so
	 * highlightIndicator indexes only into the current page count.
	 */
	private ImageView[] indicatorDots;

	private LinearLayout indicatorGroup;

	private View shareView;
	private View imgMgmtView;
	private View moreOperationView;

	private ViewPager navigationPager;

	private ViewPager projectDetailPager;

	ProjectDetailCallback infoFragment;

	/**
	 * These three lists are cleared and refilled by both show methods; imageUrls holds bare URLs
	 * without the thumbnail suffix, and a page's tag indexes into it.
	 */
	List<View> pageViews = new ArrayList<View>();
	ArrayList<String> tabTexts = new ArrayList<String>();
	ArrayList<String> imageUrls = new ArrayList<String>();
	
	/**
	 * Read by openImageMgmt and getDetailInfo; while it is null, image management receives an
	 * empty list.
	 */
	NewProjectDetailInfo detailInfo;
	
	private PopupWindow popupWindow = null;

	/**
	 * Turns true only after a non-cancelled result from request code 9 or 10, and decides whether
	 * closeActivity returns RESULT_OK.
	 */
	private boolean projectModified = false;

	private ObjectCallback detailCallback = new ProjectDetailInfoCallback(
			ProjectDetail2Activity.this, ProjectDetail2Activity.this);

	/**
	 * Receives the result of the review request posted by applyProjectReview.
	 */
	Handler handler = new CertifyProjectHandler(this);
	
	ProgressBar loadingBar;
	
	/**
	 * Any of these may be null; selectInitialTab treats null and empty the same.
	 */
	List designTemplateList;
	List floorPlanList;
	List constructList;
	List finishList;
	List auditInfoList;


	/**
	 * Removes the old dots, then adds len new ones, each with a 5 dp right margin, and marks only
	 * the first as focused, which matches the pager's starting page.
	 */
	@SuppressLint("NewApi")
	private void buildIndicators(int len) {

		indicatorGroup.removeAllViews();
		indicatorDots = new ImageView[len];

		for (int i = 0; i < len; i++) {

			indicatorDots[i] = new ImageView(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams.setMargins(0, 0, CommonUtil.dpToPx(this, 5f), 0);

			indicatorDots[i].setLayoutParams(layoutParams);

			indicatorGroup.addView(indicatorDots[i]);
		}

		for (int i = 0; i < indicatorDots.length; i++) {

			if (i == 0) {

				indicatorDots[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicatorDots[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Every tab is reset first, so at most one tab shows the selected style; the padding is set
	 * again after the background because a new background drawable can change a view's padding.
	 */
	void selectTab(TextView tabView) {

		resetTabStyles();
		tabView.setTextColor(getResources().getColor(R.color.main_blue));
		tabView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filter_selected_layer));

		tabView.setPadding(0, CommonUtil.dpToPx(this, 5f), 0,
				CommonUtil.dpToPx(this, 5f));
	}

	/**
	 * Fills the top pager from template image entries; len is at least 1, so a null or empty list
	 * still gives one placeholder page showing no_image.
	 */
	void showDesignImages(List list) {

		tabTexts.clear();
		imageUrls.clear();
		pageViews.clear();

		int len = 1;

		if (list != null && list.size() != 0) {

			len = list.size();
		}

		buildIndicators(len);

		for (int i = 0; i < len; i++) {

			View layout = LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.new_item_viewpager_desigimage, null);

			ImageView imageView = (ImageView) layout
					.findViewById(R.id.template_image);

			// Example: entries still, panorama, still get tags 0, 1, 1 and imageUrls ends with two
			// URLs, so each still page's tag matches its slot in imageUrls.
			layout.setTag(Integer.valueOf(imageUrls.size()));

			// 999 marks the placeholder page shown when there are no images
			if (list == null || list.size() == 0) {

				layout.setTag(Integer.valueOf(999));
			}

			layout.setOnClickListener(new ProjectImageClickListener(this));

			// Panorama entries get a play icon and a click listener that replaces the one set
			// above. They are not added to tabTexts or imageUrls, so a still page is tagged with
			// its index in imageUrls.
			if (list != null && list.size() != 0) {

				if (!"".equals(((TemplateImageInfo)list.get(i)).getDeco_TemplateImages_PanoHtml5())) {

					layout.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);

					String panoHtmlUrl= ((TemplateImageInfo)list.get(i)).getDeco_TemplateImages_PanoHtml5();

					layout.setOnClickListener(new PanoramaClickListener(this, 
							panoHtmlUrl));
				}
				else {

					String tabText = ((TemplateImageInfo)list.get(i)).getTemplateImageTabText();

					String imageUrl = ((TemplateImageInfo)list.get(i)).getTemplateImageUrl();

					tabTexts.add(tabText);

					imageUrls.add(imageUrl);
				}

				// Every entry, panorama included, shows a preview; the size suffix goes only on
				// the displayed URL, and imageUrls keeps the bare one.
				String imageUrl = ((TemplateImageInfo)list.get(i)).getTemplateImageUrl()
						+ "?imageView2/2/w/400";

				ImageLoader.getInstance().displayImage(
						imageUrl,
						imageView,
						DisplayOptions.getInstance().getDisplayOptions(), null);
			} else {

				imageView
						.setImageDrawable(getResources().getDrawable(
								R.drawable.no_image));
			}

			pageViews.add(layout);
		}

		// A new adapter is installed on every call, which throws away the previous pages.
		ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(
				pageViews);

		navigationPager.setAdapter(viewListPagerAdapter);
		
		// The loading bar shown by loadProjectDetail and applyProjectReview is hidden here, after
		// the pages are built.
		loadingBar.setVisibility(View.GONE);
	}

	/**
	 * Marks only the dot at idx as focused; an idx outside the current range leaves every dot
	 * unfocused.
	 */
	void highlightIndicator(int idx) {

		for (int i = 0; i < indicatorDots.length; i++) {

			if (i == idx) {

				indicatorDots[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {

				indicatorDots[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Fills the top pager from post entries, capped at 20 pages; for example, 35 posts give 20
	 * pages, 20 dots and 20 entries in both tabTexts and imageUrls.
	 */
	void showPostImages(List list) {

		tabTexts.clear();
		imageUrls.clear();
		pageViews.clear();

		int len = 1;

		if (list != null && list.size() != 0) {

			len = list.size();

			if (len > 20) {
				
				len = 20;
			}
		}

		buildIndicators(len);

		for (int i = 0; i < len; i++) {

			View layout = LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.new_item_viewpager_desigimage, null);

			ImageView imageView = (ImageView) layout
					.findViewById(R.id.template_image);

			// Each post page adds exactly one URL, so tag i is also that page's index in
			// imageUrls.
			layout.setTag(Integer.valueOf(i));

			if (list == null || list.size() == 0) {

				layout.setTag(Integer.valueOf(999));
			}

			layout.setOnClickListener(new ProjectImageTagClickListener(this));

			if (list != null && list.size() != 0) {

				// The suffix goes only on the URL used for display; the bare URL is what gets
				// stored in imageUrls.
				String imageUrl = ((PostInfo)list.get(i)).getPostImgUrl()
						+ "?imageView2/1/w/800/h/800";

				ImageLoader.getInstance().displayImage(
						imageUrl,
						imageView,
						DisplayOptions.getInstance().getDisplayOptions(), null);
			
				String tabText = ((PostInfo)list.get(i)).getPostDesc();

				String bareImageUrl = ((PostInfo)list.get(i)).getPostImgUrl();

				tabTexts.add(tabText);

				imageUrls.add(bareImageUrl);
			} else {

				imageView
						.setImageDrawable(getResources().getDrawable(
								R.drawable.no_image));
			}

			pageViews.add(layout);
		}

		ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(
				pageViews);

		navigationPager.setAdapter(viewListPagerAdapter);
		
		loadingBar.setVisibility(View.GONE);
	}
	
	/**
	 * fromCache is true for the first load in onCreate and false after a child screen reports a
	 * change, so the reload does not return stale cached data.
	 */
	void loadProjectDetail(boolean fromCache){
		
		if (!CommonUtil.isEmpty(projectId)) {

			loadingBar.setVisibility(View.VISIBLE);
			
			CacheFactory.createProjectCache(this, fromCache).getObject(projectId, 
					null,
					detailCallback);
		}
	}

	/**
	 * Looks up the views, wires both pagers, and routes every button through one shared
	 * ProjectDetailClickListener.
	 */
	private void initViews() {

		backButton = (ImageView)this.findViewById(R.id.project_back);
		loadingBar = (ProgressBar)this.findViewById(R.id.detail_loading);
		
		navigationPager = (ViewPager) findViewById(R.id.navigation_pager);

		designTemplateBtn = (TextView) findViewById(R.id.design_template_btn);
		layoutBtn = (TextView) findViewById(R.id.layout_btn);
		constructBtn = (TextView) findViewById(R.id.construct_btn);
		finishBtn = (TextView) findViewById(R.id.finish_btn);

		indicatorGroup = (LinearLayout) findViewById(R.id.viewGroup);
		moreOperationView = findViewById(R.id.more_operation);

		projectDetailPager = (ViewPager) this
				.findViewById(R.id.project_detail_pager);

		ProjectPagerAdapter adapter = new ProjectPagerAdapter(getSupportFragmentManager(), projectId);
		projectDetailPager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(projectDetailPager);
		
		// Must run before the listeners below, since shareView and imgMgmtView stay null until the
		// popup content is inflated.
		initPopupWindow();

		ProjectDetailClickListener clickListener = new ProjectDetailClickListener(
				this);

		designTemplateBtn.setOnClickListener(clickListener);
		layoutBtn.setOnClickListener(clickListener);
		constructBtn.setOnClickListener(clickListener);
		finishBtn.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		moreOperationView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		imgMgmtView.setOnClickListener(clickListener);
	}

	/**
	 * Without setResult the caller gets the default RESULT_CANCELED, so an unchanged project is
	 * reported as cancelled.
	 */
	final void closeActivity() {

		Log.d(LOG_TAG, "project modified " + projectModified);

		if (projectModified) {

			Intent resultIntent = new Intent();
			setResult(Activity.RESULT_OK, resultIntent);
		}

		finish();

		overridePendingTransition(0, R.anim.roll_down);
	}
	
	/**
	 * A null cover is sent as an empty string; the popup is dismissed after the share screen
	 * starts.
	 */
	final void shareProject(){
		
		Intent intent = new Intent(this, WXEntryActivity.class);
		// 分享方式为项目分享
		intent.putExtra("share_info_type", "project");
		// 项目id
		intent.putExtra("project_id", projectId);
		// 项目封面
		intent.putExtra("project_imgURL", CommonUtil.emptyIfNull(projectCover));
		// 启动分享页面
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
		popupWindow.dismiss();
	}
	
	/**
	 * Construct images come before finish images in the combined list, which is passed as a single
	 * Base64 string extra; request code 10 is the one onActivityResult reacts to.
	 */
	final void openImageMgmt(){
		
		Intent intent = new Intent(this, ImageMgmtActivity.class);

		List imageList = new ArrayList();

		if (detailInfo != null) {

			imageList.addAll(detailInfo
					.getmConstructImageList());
			imageList.addAll(detailInfo
					.getmFinishImageList());
		}

		intent.putExtra(
				"image_list",
				CommonUtil.serializeToBase64(imageList));

		intent.putExtra("project_id", projectId);

		startActivityForResult(intent, 10);
		
		popupWindow.dismiss();
	}

	private void resetTabStyles() {

		designTemplateBtn.setTextColor(getResources().getColor(R.color.black));
		designTemplateBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filter_unselected_layer));
		designTemplateBtn.setPadding(0, CommonUtil.dpToPx(this, 5f), 0,
				CommonUtil.dpToPx(this, 5f));

		layoutBtn.setTextColor(getResources().getColor(R.color.black));
		layoutBtn
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.filter_unselected_layer));
		layoutBtn.setPadding(0, CommonUtil.dpToPx(this, 5f), 0,
				CommonUtil.dpToPx(this, 5f));

		constructBtn.setTextColor(getResources().getColor(R.color.black));
		constructBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filter_unselected_layer));
		constructBtn.setPadding(0, CommonUtil.dpToPx(this, 5f), 0,
				CommonUtil.dpToPx(this, 5f));

		finishBtn.setTextColor(getResources().getColor(R.color.black));
		finishBtn.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filter_unselected_layer));
		finishBtn.setPadding(0, CommonUtil.dpToPx(this, 5f), 0,
				CommonUtil.dpToPx(this, 5f));
	}

	/**
	 * Shows the first non-empty list in tab order: design, layout, construct, finish; when all
	 * four are empty it shows the design placeholder page.
	 */
	final void selectInitialTab() {

		if (designTemplateList != null && !designTemplateList.isEmpty()) {

			showDesignImages(designTemplateList);

			selectTab(designTemplateBtn);
		} else if (floorPlanList != null && !floorPlanList.isEmpty()) {

			showDesignImages(floorPlanList);

			selectTab(layoutBtn);
		} else if (constructList != null && !constructList.isEmpty()) {

			showPostImages(constructList);

			selectTab(constructBtn);
		} else if (finishList != null && !finishList.isEmpty()) {

			showPostImages(finishList);

			selectTab(finishBtn);
		} else {

			showDesignImages(designTemplateList);

			selectTab(designTemplateBtn);
		}
	}

	private void bindListeners() {

		navigationPager.setOnTouchListener(new TouchLockListener(this));

		navigationPager.setOnPageChangeListener(new ImagePageChangeListener(
				this));
	}
	
	/**
	 * Creates the popup and its two item views once; WRAP_CONTENT sizes it to its content.
	 */
	private void initPopupWindow() {
		
		View popContent = View.inflate(this, R.layout.popup_proj_more_oper, null);
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(popContent);

		shareView = popContent.findViewById(R.id.share);
		imgMgmtView = popContent.findViewById(R.id.img_mgmt);
	}
	
	/**
	 * Drops the popup below the more-operations view, offset 5 pixels down.
	 */
	final void showMoreMenu(){
		
		popupWindow.showAsDropDown(moreOperationView, 0, 5);
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {

		// Matched by simple class name. If the cast fails, the exception is swallowed and
		// infoFragment keeps its previous value.
		try {

			if (fragment.getClass().getSimpleName()
					.equals("ProjectInfoFragment")) {

				infoFragment = (ProjectDetailCallback) fragment;
			}
		} catch (Exception e) {

		}

		super.onAttachFragment(fragment);
	}
	
	public NewProjectDetailInfo getDetailInfo() {
		
		return detailInfo;
	}
	
	/**
	 * Sends an empty parameter list, with the project id put into the query string in place of the
	 * {PROJID} token; the task runs on the thread pool and reports back through handler.
	 */
	@SuppressWarnings("unchecked")
	public void applyProjectReview() {

		if (!CommonUtil.isEmpty(projectId)) {

			loadingBar.setVisibility(View.VISIBLE);

			List postParams = new ArrayList();

			String url = "http://api.homebuild.example/opportunity/applyProjReview?projId={PROJID}&a=123".replace(
					"{PROJID}", projectId);

			ThreadPool
					.execute(new HttpPostTask(handler, url, postParams, 0));
		}
	}

	/**
	 * Codes 9 and 10 are handled the same way; cancelled results and any other request code change
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Log.d(LOG_TAG, "activity result received requestCode = " + requestCode
				+ " resultCode = " + resultCode);

		if (resultCode == Activity.RESULT_CANCELED) {

			return;
		}

		switch (requestCode) {

		case 9:

			projectModified = true;
			loadProjectDetail(false);
			break;

		case 10:

			projectModified = true;

			loadProjectDetail(false);
			break;
		}
	}

	@Override
	public void onBackPressed() {

		Log.d(LOG_TAG, "back button pressed.");

		closeActivity();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_projectdetail);

		// Saved state takes priority over the intent, so a recreated activity keeps
		// projectModified and does not lose a pending RESULT_OK.
		if (savedInstanceState != null) {

			projectId = savedInstanceState.getString("project_id");
			projectCover = savedInstanceState.getString("project_cover");
			source = savedInstanceState.getString("source");
			projectModified = savedInstanceState.getBoolean("project_modified");
		}

		else {

			projectId = getIntent().getStringExtra("project_id");
			projectCover = getIntent().getStringExtra("project_cover");
			source = getIntent().getStringExtra("source");
		}
		
		ResourceUtil.init(this);
		
		initViews();
		bindListeners();

		loadProjectDetail(true);
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * These keys must match the ones read in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putString("project_id", projectId);
		outState.putString("project_cover", projectCover);
		outState.putString("source", source);
		outState.putBoolean("project_modified", projectModified);
	}
}
