/*
 * Edits one price template. onCreate reads the templateId extra, wires the back, save and name
 * controls, and asks LeaderInfoLoader for the price templates, with the result arriving through
 * TemplateLoadCallback. refreshView flattens the template's price items into category headers each
 * followed by its items, shown through PriceListAdapter. Name and item edits run in child
 * activities with request codes 18 and 19, change the template in place and enable the save
 * button; saveTemplate then sends the whole templates list back.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.adapter.PriceListAdapter;
import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.PriceTemplateData;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateEditActivity extends Activity {
	private static final String TAG = TemplateEditActivity.class.getSimpleName();
	/**
	 * Fixes the display order of categories. loadItems shows only these names, so an item whose
	 * category is not listed never appears in the list.
	 */
	private static final List categories = new ArrayList();
	static {
		TemplateEditActivity.categories.add("地面");
		TemplateEditActivity.categories.add("墙面");
		TemplateEditActivity.categories.add("顶面");
		TemplateEditActivity.categories.add("水路");
		TemplateEditActivity.categories.add("电路");
		TemplateEditActivity.categories.add("其他");
	}
	
	LinearLayout mainView;
	private ImageView backIcon;
	private TextView templateNameView;
	private RelativeLayout templateNameContainer;
	private ProgressBar loadingBar;
	private ListView catList;
	TextView saveButton;
	
	/**
	 * Read from the launching intent and null when that extra is missing.
	 */
	String templateId;
	/**
	 * Null until the load callback sets it; refreshView, showNameInput and the name result all
	 * dereference it.
	 */
	PriceTemplate template;
	/**
	 * Mixes String category headers with PriceItem entries, so any position cast to PriceItem must
	 * point at an item, not a header.
	 */
	private List items;
	/**
	 * Sent as a whole by saveTemplate, so edits must reach the template objects this list holds.
	 */
	List templates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_template_edit);
		
		Intent intent = this.getIntent();
		this.templateId = intent.getStringExtra("templateId");

		this.initViews();
		
		this.loadTemplate();
	}
	
	private void initViews() {
		this.mainView = (LinearLayout)this.findViewById(R.id.main_view);
		this.backIcon = (ImageView)this.findViewById(R.id.back_icon);
		this.templateNameView = (TextView)this.findViewById(R.id.template_name);
		this.templateNameContainer = (RelativeLayout)this.findViewById(R.id.template_name_con);
		this.loadingBar = (ProgressBar)this.findViewById(R.id.loading);
		this.catList = (ListView)this.findViewById(R.id.cat_list);
		this.saveButton = (TextView)this.findViewById(R.id.save_template_button);
		
		TemplateEditClickListener clickListener = new TemplateEditClickListener(this);
		this.backIcon.setOnClickListener(clickListener);
		this.saveButton.setOnClickListener(clickListener);
		this.templateNameContainer.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled edit leaves the template and the save
		// button unchanged.
		if (resultCode == RESULT_CANCELED) return;
		String result;
		switch (requestCode) {
			case 18://name modification complete
				// Expects the name popover to return an intent carrying a "result" extra; the new
				// name goes to both the model and the header view.
				result = data.getStringExtra("result");
				template.setTemplateName(result);
				this.templateNameView.setText(result);
				saveButton.setEnabled(true);
				break;
			case 19://price edit complete
				this.applyItemEdit(data);
				saveButton.setEnabled(true);
				break;
		}
	}
	
	private void applyItemEdit(Intent data) {
		// The position must be the one openItemEditor sent; in a non-empty list index 0 is always
		// a category header, never an item.
		int position = data.getIntExtra("position", 0);
		PriceItem item = (PriceItem)this.items.get(position);
		
		double price = data.getDoubleExtra("unitPrice", 0);
		String desc = data.getStringExtra("desc");
		
		// This is the same PriceItem held in the template's price map, so the edit changes the
		// data that saveTemplate sends.
		item.setPrice(price);
		item.setDesc(desc);
		
		// A new adapter is bound so the list redraws with the changed price and description.
		this.bindAdapter();
	}
	
	private void loadItems(PriceTemplate t) {
		// Reset first so a template without data shows an empty list instead of stale rows.
		this.items = new ArrayList();
		PriceTemplateData data = t.getData();
		if (data == null) return;
		
		Map items = data.getPriceItemMap();
		// Within each category, items keep the order in which the price map returns them; the
		// order of categories themselves comes from the fixed list below.
		Map group = new LinkedHashMap();
		
		if (items != null) {
			Set keys = items.keySet();
			Iterator i = keys.iterator();
			String key;
			PriceItem item;
			String cat;
			while (i.hasNext()) {
				key = (String)i.next();
				item = (PriceItem)items.get(key);
				// An item whose category is null or unlisted is still grouped here but is never
				// matched below, so it is left out.
				cat = item.getCat();
				// Example: items A in 地面, B in 墙面 and C in 地面 group as 地面 → [A, C] and 墙面 → [B],
				// which flattens below to ["地面", A, C, "墙面", B].
				if (!group.containsKey(cat)) {
					group.put(cat, new ArrayList());
				}
				List list = (List)group.get(cat);
				list.add(item);
			}
		}

		Iterator i = TemplateEditActivity.categories.iterator();
		String name;
		while (i.hasNext()) {
			name = (String)i.next();
			// Categories without items get no header.
			if (group.containsKey(name)) {
				this.items.add(name);
				this.items.addAll((List)group.get(name));
			}
		}
	}
	
	private void loadTemplate() {
		LeaderInfoLoader leaderLoader = new LeaderInfoLoader(this, this.loadingBar);
		leaderLoader.loadPriceTemplates(false, new TemplateLoadCallback(this));
	}

	final void refreshView() {
		this.templateNameView.setText(this.template.getTemplateName());
		
		this.loadItems(this.template);
		
		this.bindAdapter();
	}
	
	final String generateTemplateName() {
		// Builds the template_name_prefix string, a space, then today's date from
		// CommonUtil.formatCompactDate.
		return new StringBuilder(String.valueOf(this.getResources().getString(R.string.template_name_prefix))).append(" ").append(CommonUtil.formatCompactDate(new Date())).toString();
	}
	
	final String generateTemplateId() {
		// Joins "temp_", the user id and the current time in milliseconds; for user 42 at 123456
		// ms this gives "temp_42_123456".
		return new StringBuilder("temp_").append(UserPrefs.getUserId(this)).append("_").append(System.currentTimeMillis()).toString();
	}

	private void bindAdapter() {
		// A fresh adapter is built on every refresh instead of updating the old one.
		final PriceListAdapter adapter = new PriceListAdapter(this.items, this);
		this.catList.setAdapter(adapter);
	}
	
	final void saveTemplate() {
		LeaderInfoLoader leaderLoader = new LeaderInfoLoader(this, this.loadingBar);
		// Sends the whole templates list, which is a separate list from the displayed items.
		leaderLoader.updatePriceTemplate(this.templates, new TemplateSaveCallback(this));
	}
	
	final void showNameInput() {
		Intent intent = new Intent(this, SimpleInputPopoverActivity.class);
		intent.putExtra("input_text", this.template.getTemplateName());
		intent.putExtra("upd_url", "");
		intent.putExtra("hint", this.getResources().getString(R.string.input_template_name));
		intent.putExtra("title", this.getResources().getString(R.string.title_template_name));
		intent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
		intent.putExtra("result_flag", "Y");
		// Request code 18 matches the name branch in onActivityResult.
		this.startActivityForResult(intent,18);
	}
	
	public void openItemEditor(int position) {
		// The position must index a PriceItem; a header position throws ClassCastException.
		PriceItem item = (PriceItem)this.items.get(position);
		
		Intent intent = new Intent(this, PriceItemEditActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("title", item.getTitle());
		intent.putExtra("unit", item.getUnit());
		intent.putExtra("unitPrice", item.getPrice());
		intent.putExtra("desc", item.getDesc());
		// Request code 19 sends the edited price and description back to applyItemEdit through
		// onActivityResult.
		this.startActivityForResult(intent, 19);
	}
}
