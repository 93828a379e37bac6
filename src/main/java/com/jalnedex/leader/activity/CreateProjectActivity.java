/*
 * Form for creating or editing a decoration project. onCreate reads an optional "project" bundle,
 * and initViews binds the fields, routes every click to CreateProjectClickListener and fills the
 * form from that bundle. List fields open SelectionPopoverActivity through startSelection, and
 * onActivityResult writes the choice back according to the request code. House type arrives
 * through onValueSelected. submitProject validates the form, builds the POST parameters and runs
 * an HttpPostTask on ThreadPool, with results going to handler.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.view.ValueSelectListener;
import com.jalnedex.zzx.leader.view.PickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CreateProjectActivity extends FragmentActivity implements ValueSelectListener {

	private static final String TAG = CreateProjectActivity.class.getSimpleName();

	static final String popoverTag = PickerDialog.class.getSimpleName();

	/**
	 * The last entry is the catch-all city that makes the free-text other-city field appear.
	 */
	static final String[] cityOptions = new String[] {
			"北京", "郑州", "其它城市" };
	static final String[] styleOptions = new String[] {
			"现代简约", "中式古典", "欧式古典", "美式田园", "后现代" };
	static final String[] stateOptions = new String[] {
			"尚未开工", "施工中", "已完工" };
	static final String[] categoryOptions = new String[] {
			"小户型", "大户型", "复式", "别墅" };
	/**
	 * In each room-count array the leading digit equals the entry's position, from 0 to 9.
	 */
	static final String[] kitchenOptions = new String[] {
			"0厨", "1厨", "2厨", "3厨", "4厨", "5厨", "6厨", "7厨", "8厨", "9厨" };
	static final String[] hallOptions = new String[] {
			"0厅", "1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅" };
	static final String[] bedroomOptions = new String[] {
			"0室", "1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室" };
	static final String[] bathroomOptions = new String[] {
			"0卫", "1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫" };

	TextView cityView;
	private TextView socView, styleView, otherCityView, stateView, typeView, houseTypeView, ownerPhoneView,
			areaView, descView, saveButton;
	private EditText ownerNameEdit;
	private RelativeLayout otherCityField;
	private ImageView backButton;

	/**
	 * Filled by parseHouseType from a house-type string such as "3室2厅1厨2卫".
	 */
	int kitchenCount, hallCount, bedroomCount, bathroomCount;

	private Bundle projectBundle;

	ProgressBar progressBar;

	/**
	 * Copies the options into an ArrayList for the Intent extra; the choice comes back in
	 * onActivityResult under requestCode.
	 */
	void startSelection(String title, String[] options, int requestCode) {

		ArrayList list = new ArrayList();
		Collections.addAll(list, options);
		Intent intent = new Intent(this, SelectionPopoverActivity.class);
		intent.putStringArrayListExtra("options", list);
		intent.putExtra("title", title);
		startActivityForResult(intent, requestCode);

	}

	/**
	 * Checks every entry except the last, so the catch-all entry and any unlisted city both return
	 * false.
	 */
	private boolean isCityOption(String city) {
		for (int i = 0; i < cityOptions.length - 1; i++) {
			if (cityOptions[i].equals(city)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Each count is the digits between one marker and the previous one. For "3室2厅1厨2卫" the markers
	 * sit at 1, 3, 5 and 7, giving 3, 2, 1 and 2. For "2室1厅1卫", with no kitchen, the bathroom
	 * count is read after the hall: substring(4,5) gives 1. A count whose markers are missing
	 * keeps its previous value.
	 */
	private void parseHouseType(String value) {
		if (!CommonUtil.isEmpty(value)) {
			int bedroomIndex = value.indexOf("室");
			int hallIndex = value.indexOf("厅");
			int kitchenIndex = value.indexOf("厨");
			int bathroomIndex = value.indexOf("卫");

			if (bedroomIndex >= 0) {
				bedroomCount = CommonUtil.parseIntOr(value.substring(0, bedroomIndex), 0);
			}

			if (bedroomIndex >= 0 && hallIndex > bedroomIndex) {
				hallCount = CommonUtil.parseIntOr(value.substring(bedroomIndex + 1, hallIndex), 0);
			}

			if (hallIndex > 0 && kitchenIndex > hallIndex) {
				kitchenCount = CommonUtil.parseIntOr(value.substring(hallIndex + 1, kitchenIndex), 0);
			}

			if (kitchenIndex > 0 && bathroomIndex > kitchenIndex) {
				bathroomCount = CommonUtil.parseIntOr(value.substring(kitchenIndex + 1, bathroomIndex), 0);
			} else if (hallIndex > 0 && bathroomIndex > hallIndex) {
				bathroomCount = CommonUtil.parseIntOr(value.substring(hallIndex + 1, bathroomIndex), 0);
			}
		}
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		progressBar.setVisibility(View.GONE);

		styleView = (TextView) findViewById(R.id.project_style);
		stateView = (TextView) findViewById(R.id.project_state);
		typeView = (TextView) findViewById(R.id.project_type);
		houseTypeView = (TextView) findViewById(R.id.project_housetype);
		socView = (TextView) findViewById(R.id.project_soc);
		cityView = (TextView) findViewById(R.id.project_city);
		otherCityView = (TextView) findViewById(R.id.other_city);
		ownerNameEdit = (EditText) findViewById(R.id.project_owner_name);
		ownerPhoneView = (TextView) findViewById(R.id.project_owner_phone);
		areaView = (TextView) findViewById(R.id.project_area);
		descView = (TextView) findViewById(R.id.project_desc);
		saveButton = (TextView) findViewById(R.id.project_save_button);
		otherCityField = (RelativeLayout) findViewById(R.id.other_city_field);
		backButton=(ImageView) findViewById(R.id.header_back);

		CreateProjectClickListener listener = new CreateProjectClickListener(this);
		houseTypeView.setOnClickListener(listener);
		socView.setOnClickListener(listener);
		cityView.setOnClickListener(listener);
		styleView.setOnClickListener(listener);
		stateView.setOnClickListener(listener);
		typeView.setOnClickListener(listener);
		saveButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);

		// The form is pre-filled only when editing; a new project starts blank.
		if (projectBundle != null) {
			fillForm();
		}
	}

	private void fillForm() {
		String city = projectBundle.getString("city");
		String soc = projectBundle.getString("soc");
		String owner = projectBundle.getString("owner");
		String phone = projectBundle.getString("ownerPhone");
		String houseType = projectBundle.getString("houseType");
		String area = projectBundle.getString("area");
		String category = projectBundle.getString("category");
		String style = projectBundle.getString("style");
		String state = projectBundle.getString("state");
		String desc = projectBundle.getString("desc");

		// A saved city outside the list shows the catch-all option and puts the real name in the
		// other-city field.
		if (isCityOption(city)) {
			cityView.setText(CommonUtil.emptyIfNull(city));
			otherCityField.setVisibility(View.GONE);
		} else {
			otherCityField.setVisibility(View.VISIBLE);
			cityView.setText("其它城市");
			otherCityView.setText(CommonUtil.emptyIfNull(city));
		}

		socView.setText(CommonUtil.emptyIfNull(soc));

		ownerNameEdit.setText(CommonUtil.emptyIfNull(owner));
		// Moves the cursor to the end of the pre-filled owner name.
		Selection.setSelection(ownerNameEdit.getText(), ownerNameEdit.getText().length());

		ownerPhoneView.setText(CommonUtil.emptyIfNull(phone));

		typeView.setText(CommonUtil.emptyIfNull(category));

		houseTypeView.setText(CommonUtil.emptyIfNull(houseType));

		// Keeps the room counts in step with the pre-filled house type.
		parseHouseType(houseType);
		areaView.setText(CommonUtil.emptyIfNull(area));

		styleView.setText(CommonUtil.emptyIfNull(style));

		stateView.setText(CommonUtil.emptyIfNull(state));

		descView.setText(CommonUtil.emptyIfNull(desc));
	}

	/**
	 * Handed to every HttpPostTask so the request result reaches the UI thread.
	 */
	Handler handler = new CreateProjectHandler(this);

	final void submitProject() {
		if (validateForm()) {
			String cityName=cityView.getText().toString();
			// When the catch-all city is selected, the name typed into the other-city field is
			// sent.
			if("其它城市".equals(cityName)){
				cityName=otherCityView.getText().toString(); 
			}
			List params = new ArrayList();
			params.add(new BasicNameValuePair("MCHANNELID", "app_leader_Android"));
			params.add(new BasicNameValuePair("Deco_Proj_Deco_Leader_Id", UserPrefs.getUserId(this)));
			params.add(new BasicNameValuePair("Deco_Proj_City", cityName));
			params.add(new BasicNameValuePair("Deco_Proj_Soc", socView.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_Owner", ownerNameEdit.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_OwnerPhone", ownerPhoneView.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_Categ", typeView.getText().toString()));
			String houseType = houseTypeView.getText().toString();

			params.add(new BasicNameValuePair("Deco_Proj_HouseType", houseType));
			params.add(new BasicNameValuePair("Deco_Proj_Style", styleView.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_Stat", stateView.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_Area", areaView.getText().toString()));
			params.add(new BasicNameValuePair("Deco_Proj_Desc", descView.getText().toString()));

			String url;
			// With no bundle or an empty id, the form is posted as a new project; otherwise the id
			// is added and the update endpoint is used.
			if (projectBundle == null || CommonUtil.isEmpty(projectBundle.getString("id"))) {
				Log.d(TAG, "create project ");
				url = "http://api.decoration.example/project/create/json";
			} else {
				Log.d(TAG, "update project ");
				params.add(new BasicNameValuePair("Deco_Proj_Id", projectBundle.getString("id")));
				url = "http://api.decoration.example/project/update/json";
			}
			// The progress bar is shown before the background post starts.
			progressBar.setVisibility(View.VISIBLE);
			ThreadPool.execute(new HttpPostTask(handler, url, params, 0));

		}
	}

	/**
	 * Only city, other-city name, community and owner are required. The checks run in that order
	 * and only the first failure shows a toast.
	 */
	private boolean validateForm() {
		String city = cityView.getText().toString();
		String soc = socView.getText().toString();
		String owner = ownerNameEdit.getText().toString();

		boolean valid = false;
		if (CommonUtil.isEmpty(city)) {
			Toast.makeText(this, R.string.error_city_empty, Toast.LENGTH_LONG).show();
		} else {

			if (CommonUtil.isEmpty("其它城市".equals(city) ? otherCityView.getText().toString() : city)) {
				Toast.makeText(this, R.string.error_other_city_empty, Toast.LENGTH_LONG).show();
			} else if (CommonUtil.isEmpty(soc)) {
				Toast.makeText(this, R.string.error_soc_empty, Toast.LENGTH_LONG).show();
			} else if (CommonUtil.isEmpty(owner)) {
				Toast.makeText(this, R.string.error_owner_empty, Toast.LENGTH_LONG).show();
			} else {
				valid = true;
			}
		}

		return valid;
	}

	@Override
	public void onValueSelected(String selectedValue) {
		// Called by the house-type picker; the counts are re-parsed from the chosen text.
		houseTypeView.setText(selectedValue);
		parseHouseType(selectedValue);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled picker leaves the form unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1: {
				// Request code 1 returns its value under "soc_name_result"; the other codes use
				// "result".
				String result = data.getStringExtra("soc_name_result");
				socView.setText(result);
			}
				break;
			case 2: {
				String result = data.getStringExtra("result");
				cityView.setText(result);
				// Selecting the catch-all city shows the other-city field, and any other city
				// hides it.
				if ("其它城市".equals(result))
					otherCityField.setVisibility(View.VISIBLE);
				else
					otherCityField.setVisibility(View.GONE);

			}
				break;
			case 3: {
				String result = data.getStringExtra("result");
				styleView.setText(result);
			}
				break;
			case 4: {
				String result = data.getStringExtra("result");
				stateView.setText(result);
			}
				break;
			case 5: {
				String result = data.getStringExtra("result");
				typeView.setText(result);
			}
			default:
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_project_form);
		projectBundle = getIntent().getBundleExtra("project");

		initViews();

	}
}
