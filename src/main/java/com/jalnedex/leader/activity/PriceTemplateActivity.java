/*
 * Lists the leader's price templates and lets the user reorder, delete, edit or add them. A
 * LeaderInfoLoader does the loading and saving, with callbacks that receive the results. Templates
 * load from cache at start and reload fresh when an editor screen returns with request 17 or 18
 * and a non-cancelled result. Moving a template to the top reorders the shared templates list and
 * saves the whole list.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.adapter.PriceTemplateAdapter;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.leader.util.LeaderUiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价模板列表页
 */
public class PriceTemplateActivity extends Activity {

	static final String tag = PriceTemplateActivity.class.getSimpleName();
	PullToRefreshLayout refreshLayout;
	View noNetworkView;
	private ImageView backButton;
	private Button newButton;
	private ListView templateList;
	
	private ProgressBar loadingBar;
	
	/**
	 * Shared with the adapter created in initViews and reordered in place by moveTemplateToTop.
	 */
	List templates = new ArrayList();
	PriceTemplateAdapter adapter;
	
	private LeaderInfoLoader presenter;
	
	
	void loadTemplates(boolean isCache) {
		presenter.loadPriceTemplates(isCache, new PriceTemplateLoadCallback(this));
	}
	
	void saveTemplates(List templates) {
		presenter.updatePriceTemplate(templates, new PriceTemplateUpdateCallback(this));
	}
	
	
	
	private void initViews() {
		newButton = (Button) findViewById(R.id.template_new_btn);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		noNetworkView = findViewById(R.id.no_network_content);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		backButton = (ImageView) findViewById(R.id.header_back);
		templateList = (ListView)findViewById(R.id.template_list);
		adapter = new PriceTemplateAdapter(templates, this);
		templateList.setAdapter(adapter);
		
		PriceTemplateClickListener listener = new PriceTemplateClickListener(this);
		backButton.setOnClickListener(listener);
		newButton.setOnClickListener(listener);
		refreshLayout.setOnRefreshListener(new PriceTemplateRefreshListener(this));
	}
	
	private void createPresenter() {
		// Must run after initViews, because loadingBar is assigned there. It must also run before
		// loadTemplates, which needs the presenter.
		this.presenter = new LeaderInfoLoader(this, loadingBar);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_price_templates);
		initViews();
		createPresenter();
		loadTemplates(true);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is reloaded only when a child screen reports a
		// change.
		if (resultCode == RESULT_CANCELED) {
			return; 
		}
		
		switch (requestCode) {
		// Request 17 comes from openTemplateEditor, and request 18 is handled the same way.
		case 17:
		case 18:
			loadTemplates(false);
			break;
		}
		
	}
	
	/**
	 * 用户主动删除时弹出确认
	 * @param templateId
	 */
	public void confirmDelete(String templateId) {
		// The dialog has no title. The delete itself is left to RemoveTemplateDialogListener with
		// the given id.
		LeaderUiUtils.showConfirm(this, null, getResources().getString(R.string.confirm_delete_template),
				new RemoveTemplateDialogListener(this, templateId));
	}
	
	public void moveTemplateToTop(String templateId) {
		// An unknown id changes nothing and saves nothing.
		PriceTemplate pt = LeaderInfoLoader.findPriceTemplate(templates, templateId);
		if (pt != null) { 
			templates.remove(pt);
			// Example: [A, B, C] with C moved becomes [C, A, B], and the full list is then saved.
			templates.add(0, pt);
			saveTemplates(templates);
		}
	}
	
	public void openTemplateEditor(String templateId) {
		Intent intent = new Intent(this, TemplateEditActivity.class);
		intent.putExtra("templateId", templateId);
		startActivityForResult(intent, 17);
	}
	
	
	
}
