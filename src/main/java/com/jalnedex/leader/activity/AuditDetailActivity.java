/*
 * Shows the details of one audit: onCreate reads the serialized AuditInfo and the file name,
 * version and product from the Intent extras, then parseDetail pulls the report and supervisor
 * images out of the audit's JSON detail. After that, initViews binds the header and image grid,
 * and fetchCheckList asks RemoteConfigLoader for the check-list file. loadQualityCheckList groups
 * the parsed checks by type into checkInfoMap, and fetchCheckOptions loads the option map.
 * showQualityChecks then draws one section per type, using both the grouped checks and the report.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.zzx.leader.model.AuditInfo;
import com.jalnedex.zzx.leader.model.CheckOption;
import com.jalnedex.zzx.leader.model.CheckOptionMap;
import com.jalnedex.zzx.leader.model.QualityCheckInfo;
import com.jalnedex.zzx.leader.remoteconfig.RemoteConfigLoader;
import com.jalnedex.zzx.leader.view.CustomeGridView;
import com.jalnedex.zzx.leader.view.DampScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditDetailActivity extends Activity {

	private static final String TAG = AuditDetailActivity.class.getSimpleName();
	private AuditInfo auditInfo;
	/**
	 * Every parsed check, in parse order; checkInfoMap holds the same objects grouped by type.
	 */
	private List checkInfos = new ArrayList();
	/**
	 * Maps a check type to the list of its QualityCheckInfo items, kept in the order they were
	 * parsed.
	 */
	private HashMap checkInfoMap = new HashMap();
	private LinearLayout checkListLayout;
	private View loadingView;
	/**
	 * Display width in pixels, read in onCreate; each check label is sized to 75% of it.
	 */
	private int screenWidth;
	/**
	 * The "report" object of the audit detail, keyed by check index, or null when the detail has
	 * none.
	 */
	private JSONObject report;
	private String version, fileName;

	/**
	 * Filled by parseDetail; comments and imageUrls get entries in the same order, so one index
	 * refers to the same image in all three lists.
	 */
	List imageItems = new ArrayList();

	private CustomeGridView imageList;
	private TextView headerTitle, checkType;
	private ImageView backButton, checkIcon;
	/**
	 * Size of the last parsed check list, used as an offset when building view ids in
	 * showQualityChecks.
	 */
	private int checkCount = 0;

	ArrayList comments = new ArrayList();
	ArrayList imageUrls = new ArrayList();

	private String product;

	/**
	 * Needs auditInfo and fileName set and the content view inflated, because it reads the audit
	 * name and isMaterialAudit.
	 */
	private void initViews() {

		ImageView header = (ImageView) findViewById(R.id.img);
		DampScrollView dampScrollView = (DampScrollView) findViewById(R.id.damp_scrollview);
		dampScrollView.setImageView(header);

		headerTitle = (TextView) findViewById(R.id.header_title);
		checkType = (TextView) findViewById(R.id.check_type);
		checkIcon = (ImageView) findViewById(R.id.check_icon);

		boolean materialAudit = isMaterialAudit();
		checkType.setText(getResources().getString(materialAudit ? R.string.audit_type_material : R.string.audit_type_quality));
		checkIcon.setImageDrawable(getResources().getDrawable(materialAudit ? R.drawable.audit_material : R.drawable.audit_quality));
		backButton = (ImageView) findViewById(R.id.audit_back);
		imageList = (CustomeGridView) findViewById(R.id.audit_image_list);

		headerTitle.setText(auditInfo.getName());

		AuditDetailClickListener listener = new AuditDetailClickListener(this);
		backButton.setOnClickListener(listener);

		// The adapter and click listener take this activity, so they can read the package-visible
		// image lists filled earlier by parseDetail.
		AuditImageAdapter imageAdapter = new AuditImageAdapter(this);
		imageList.setAdapter(imageAdapter);
		imageList.setOnItemClickListener(new AuditImageClickListener(this));

		loadingView = findViewById(R.id.loading);
	}

	/**
	 * Needs checkInfoMap filled by loadQualityCheckList; a null report leaves every check marked
	 * unconfirmed.
	 */
	void showQualityChecks(CheckOptionMap checkOptionMap) {

		checkListLayout = (LinearLayout) findViewById(R.id.quality_check_list);
		Object[] keys = checkInfoMap.keySet().toArray();
		// Sections appear in the natural order of their type keys, not in the order they were
		// parsed.
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++) {

			List items = (List) checkInfoMap.get(keys[i]);
			// The first item of a group supplies the category shown as that section's title.
			QualityCheckInfo header = (QualityCheckInfo) items.get(0);
			TextView headerView = new TextView(this);
			LayoutParams headerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			headerView.setLayoutParams(headerParam);
			headerView.setBackgroundColor(getResources().getColor(R.color.seprate_line));
			headerView.setPadding(20, 10, 20, 10);
			headerView.setTextSize(15);
			headerView.setText(header.getCategory());
			headerView.setTextColor(getResources().getColor(R.color.title));
			checkListLayout.addView(headerView);

			for (int j = 0; j < items.size(); j++) {

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				RelativeLayout layout = new RelativeLayout(this);
				layout.setId(((QualityCheckInfo) items.get(j)).getId());
				layout.setPadding(0, 20, 0, 20);
				RelativeLayout.LayoutParams iconDesParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				TextView index = new TextView(this);
				// Example: a check with id 3 and checkCount 10 gets index view id 13, and its icon
				// and label get 23; RIGHT_OF below points at the index id.
				index.setId(((QualityCheckInfo) items.get(j)).getId() + checkCount);
				index.setText(((QualityCheckInfo) items.get(j)).getIndex() + ". ");
				index.setTextColor(getResources().getColor(R.color.title));
				index.setTextSize(12);
				layout.addView(index, iconDesParam);
				int iconSize = CommonUtil.dpToPx(this, 15);
				RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
				iconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				iconParam.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageView icon = new ImageView(this);
				// The icon starts as "passed" and is replaced further down once the report has
				// been looked up.
				icon.setId(((QualityCheckInfo) items.get(j)).getId() + checkCount * 2);
				icon.setLayoutParams(iconParam);
				icon.setImageResource(R.drawable.passed);
				layout.addView(icon);

				RelativeLayout.LayoutParams labelDesParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				labelDesParam.addRule(RelativeLayout.RIGHT_OF, ((QualityCheckInfo) items.get(j)).getId() + checkCount);
				// Example: on a 1080 px wide screen the label is 810 px wide.
				labelDesParam.width = (int) (screenWidth * 0.75);
				TextView label = new TextView(this);
				label.setId(((QualityCheckInfo) items.get(j)).getId() + checkCount * 2);
				label.setText(((QualityCheckInfo) items.get(j)).getDescription());
				label.setTextSize(12);
				label.setTextColor(getResources().getColor(R.color.title));
				layout.addView(label, labelDesParam);

				checkListLayout.addView(layout, layoutParams);
				RelativeLayout.LayoutParams sepParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(this, 1));
				TextView lineview = new TextView(this);
				lineview.setBackgroundColor(getResources().getColor(R.color.seprate_line));
				checkListLayout.addView(lineview, sepParam);

				if (report == null) {
					icon.setImageResource(R.drawable.unconfirm);
				} else {
					// Report entries are keyed by the check's index string, not by its numeric id.
					JSONObject reportItem = report.optJSONObject(((QualityCheckInfo) items.get(j)).getIndex());
					if (reportItem == null) {
						icon.setImageResource(R.drawable.unconfirm);
					} else {
						String result = reportItem.optString("result");
						String menuType = ((QualityCheckInfo) items.get(j)).getMenuType();
						// The result is matched against options of the check's own menu type; when
						// no match is found, the icon shows unconfirmed.
						CheckOption option = checkOptionMap.getCheckOption(menuType, result);
						Log.d(TAG, "check option menu type" + menuType + " and name " + result + " is " + option);
						if (option != null) {

							// The option's icon is fetched asynchronously, so the row first
							// appears with the passed drawable.
							ImageLoader.getInstance().displayImage(option.getIcon(), icon, DisplayOptions.getInstance().getDisplayOptions(), null);
						} else {
							icon.setImageResource(R.drawable.unconfirm);
						}
					}
				}
			}
		}
	}

	/**
	 * Hands checkListJson to the callback so it can be used once the option map has arrived.
	 */
	void fetchCheckOptions(String checkListJson) {

		RemoteConfigLoader remoteLoader = new RemoteConfigLoader(this, loadingView);

		remoteLoader.loadOptionMap(version, product, new AuditOptionsCallback(this, checkListJson));
	}

	private void parseDetail() throws JSONException {
		String detail = auditInfo.getDetail();

		// Skips parsing when the detail is empty or the literal text "null"; report then stays
		// null.
		if (!"".equals(detail) && !"null".equals(detail)) {
			JSONObject object = new JSONObject(detail);
			if (object != null) {
				report = object.optJSONObject("report");

				JSONObject images = object.optJSONObject("images");

				// Each key of "images" is stored as the image status, and its object supplies the
				// comment and URL.
				Iterator iter = images == null ? Collections.emptyIterator() : images.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					AuditImageInfo imageInfo = new AuditImageInfo();
					JSONObject desc = images.optJSONObject(key);
					imageInfo.setComment(desc.optString("comment"));
					imageInfo.setStatus(key);
					imageInfo.setImageUrl(desc.optString("url"));
					imageItems.add(imageInfo);
					comments.add(desc.optString("comment"));
					imageUrls.add(desc.optString("url"));
				}
			}
		}

		// With no images, the supervisor field, its separator lines and the grid are hidden.
		if (imageItems.size() == 0) {
			findViewById(R.id.supervisor_field).setVisibility(View.GONE);
			findViewById(R.id.line1).setVisibility(View.GONE);
			findViewById(R.id.line2).setVisibility(View.GONE);
			findViewById(R.id.audit_image_list).setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty parse result leaves the map, the list and checkCount unchanged; otherwise
	 * checkCount becomes the new list's size.
	 */
	final void loadQualityCheckList(String jsonArray) {
		List checkList = JsonParser.parseQualityChecks(jsonArray);
		if (checkList != null && checkList.size() > 0) {
			checkCount = checkList.size();
			for (QualityCheckInfo checkInfo : (List<QualityCheckInfo>) checkList) {
				checkInfos.add(checkInfo);
				if (checkInfoMap.containsKey(checkInfo.getType())) {
					((List) checkInfoMap.get(checkInfo.getType())).add(checkInfo);
				} else {
					List subCheckList = new ArrayList();
					subCheckList.add(checkInfo);
					checkInfoMap.put(checkInfo.getType(), subCheckList);
				}
			}
		}
	}

	private void fetchCheckList() {
		RemoteConfigLoader remoteLoader = new RemoteConfigLoader(this, loadingView);
		remoteLoader.loadFileContent(version, fileName, new AuditInfoCallback(this));
	}

	private boolean isMaterialAudit() {
		// A file name containing "material" anywhere counts as a material audit; a null name
		// counts as a quality audit.
		return fileName != null && fileName.indexOf("material") >= 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_audit_detail);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		screenWidth = display.getWidth();
		// The audit arrives Base64-serialized in the "audit_item" extra.
		auditInfo = (AuditInfo) CommonUtil.deserializeFromBase64(getIntent().getStringExtra("audit_item"));
		fileName = getIntent().getStringExtra("audit_file_name");
		version = getIntent().getStringExtra("version");
		product = getIntent().getStringExtra("product");
		// A malformed detail is only logged, so the screen still opens without a report or images.
		try {
			parseDetail();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initViews();

		// Runs last because the loader gets loadingView, which initViews has just looked up.
		fetchCheckList();
	}
}
