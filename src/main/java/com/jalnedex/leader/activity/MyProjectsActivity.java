/*
 * Shows the leader's projects in a pull-to-refresh list that can be sorted and filtered by source.
 * loadProjects asks a DataSource from CacheFactory for the first page of ten, keyed by the leader
 * id and the chosen sort field, and passes loadCallback for the answer. appendProjects keeps every
 * loaded project in allProjects, and applyFilters copies into visibleProjects those whose source
 * passes the two flags. The adapter shows visibleProjects, so each refill is followed by
 * notifyDataSetChanged. Deleting goes through a confirmation dialog whose listener carries the
 * project's position and id.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.zzx.leader.adapter.ProjectAdapter;
import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.leader.loader.DataSource;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProjectsActivity extends BaseActivity {
    static final String TAG = MyProjectsActivity.class.getSimpleName();
    /**
     * Two parallel rows: row 0 holds the labels shown in the spinner and row 1 the sort key at the
     * same index, e.g. index 2 "按户型" pairs with "type", so both rows must keep the same order and
     * length.
     */
    static final String[][] sortOptions = {
            {"按时间", "按小区", "按户型", "按面积", "按业主", "按进度" },
            { "default", "soc", "type", "area", "name", "stats" } };
    private PullToRefreshLayout refreshLayout;
    View mainRefreshView;
    ProgressBar loadingBar;
    View noNetworkContent;
    View noDataView;
    private ImageView backButton;
    private ListView projectList;
    ProjectAdapter projectAdapter;
    private Spinner sortSpinner;
    private CheckBox selfSourceBox;
    private CheckBox platformSourceBox;
    private LinearLayout selfSourceContainer;
    private LinearLayout platformSourceContainer;
    private Button newProjectButton;
    
    /**
     * Both start true, so every project is visible until a source is switched off.
     */
    boolean showSelfSource = true;
    boolean showPlatformSource = true;

    /**
     * allProjects holds all loaded projects unfiltered; visibleProjects is the list given to the
     * adapter in bindViews and is refilled in place, never replaced, so the adapter keeps showing
     * it.
     */
    List allProjects = new ArrayList();
    List visibleProjects = new ArrayList();
    String sortField = "default"; // 排序字段：soc 按小区	 type 按户型   area 按面积  name 按业主   stats 按进度
    int pageIndex = 0;


    /**
     * The query map carries exactly two keys, leadId and sortField.
     */
    Map buildQueryParams(String leadId, String sortField) {
        Map params = new HashMap();
        params.put("leadId", leadId);
        params.put("sortField", sortField);
        return params;
    }
    
    Handler handler= new MyProjectsDeleteHandler(this);    
    void confirmDeleteProject(String projectId,int position) {
    	
    	// The title is passed as null, so the dialog is given only the message.
    	String title=null;
    	String msg= this.getResources().getString(R.string.confirm_delete_project);
    	    	
    	DialogInterface.OnClickListener listener=new ProjectDeleteConfirmListener(this, position, projectId);    	
        LeaderUiUtils.showConfirm(this, title, msg, listener);      
    }
    
    void appendProjects(List projects, int pageIndex) {
        // Page 0 replaces the loaded list, while later pages add to it, e.g. page 0 with 10
        // projects then page 1 with 10 leaves 20.
        if (pageIndex == 0) {
            this.allProjects.clear();
        }        
        
        for( Object o:projects){
        	allProjects.add(o);
        }
        
        // The field records the page just appended; loadProjects does not read it and always asks
        // for page 0.
        this.pageIndex = pageIndex;
        this.applyFilters();
        this.projectAdapter.notifyDataSetChanged();
    }
    
    /**
     * Built at field initialisation with this activity passed for both constructor arguments.
     */
    ListCallback loadCallback=new MyProjectsLoadCallback(this,this);
               
    /**
     * Always requests the first page of 10 with the current sort field. useCache is handed to
     * the factory as its cache switch: true lets a cached page answer, false loads from the server.
     */
    final void loadProjects(boolean useCache) {
        Log.d(TAG, "load my projects. ");
        this.loadingBar.setVisibility(View.VISIBLE);
        // The adapter is reset and the progress bar shown before the request goes out.
        projectAdapter.reset();
        DataSource cache= CacheFactory.createProjectCache(this,useCache);
        
        String leadId = UserPrefs.getUserId(this);
        Map params= this.buildQueryParams(leadId, sortField);
        // This local pageIndex shadows the field, so loading never changes the field; only
        // appendProjects does.
        int pageIndex=0;
        int pageSize=10;

        cache.getList(params, pageIndex, pageSize, loadCallback);
    }

    private void bindViews() {
        loadingBar = (ProgressBar) this.findViewById(R.id.loading);
        noNetworkContent = this.findViewById(R.id.no_network_content);
        noDataView = this.findViewById(R.id.no_loading_data);
        
        // The view with id title is reused to show the no-project message.
        TextView noDataTextView=(TextView) this.findViewById(R.id.title);
        noDataTextView.setText(this.getResources().getString(R.string.no_project_data));
        this.sortSpinner = (Spinner) this.findViewById(R.id.sort_spinner);
        this.newProjectButton = (Button) this.findViewById(R.id.proj_new_btn);
        this.backButton = (ImageView) this.findViewById(R.id.header_back);
        this.selfSourceBox = (CheckBox) this.findViewById(R.id.source_self);
        this.platformSourceBox = (CheckBox) this.findViewById(R.id.source_platform);
        this.selfSourceContainer = (LinearLayout) this.findViewById(R.id.source_self_con);
        this.platformSourceContainer = (LinearLayout) this.findViewById(R.id.source_platform_con);
        

        // The spinner displays row 0 of sortOptions.
        ArrayAdapter<String> sortSpinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sortOptions[0]);
        sortSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortSpinnerAdapter);
        sortSpinner.setOnItemSelectedListener(new MyProjectsItemSelectedListener (this));
        
        mainRefreshView=findViewById(R.id.main_refresh_view);
        refreshLayout= (PullToRefreshLayout)this.findViewById(R.id.refresh_view);
        projectAdapter = new ProjectAdapter(visibleProjects, this, new ProjectDeleteListener(this));
        projectList = (ListView) this.findViewById(R.id.Project_list);
        projectList.setAdapter(projectAdapter) ;
        projectList.setOnItemClickListener(new ProjectItemClickListener(this));

        // One listener serves the two checkboxes, their containers, the new-project button, the
        // back button and the no-network view.
        MyProjectsClickListener clickListener = new MyProjectsClickListener(this);
        this.selfSourceBox.setOnClickListener(clickListener);
        this.platformSourceBox.setOnClickListener(clickListener);
        this.selfSourceContainer.setOnClickListener(clickListener);
        this.platformSourceContainer.setOnClickListener(clickListener);
        this.newProjectButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        this.noNetworkContent.setOnClickListener(clickListener);

        this.refreshLayout.setOnRefreshListener(new MyProjectsRefreshListener(this));
    }

    // 按项目来源筛选
    private void applyFilters() {
        visibleProjects.clear();

        for( Object o:allProjects){
        	ProjectInfo p=(ProjectInfo) o;
            // Source "3" counts as self source and every other value, null included, counts as
            // platform, e.g. with showSelfSource false only non-"3" projects remain, and with both
            // flags false the list is empty.
            if ("3".equals(p.getProjSource())) {
                if (this.showSelfSource) {
                    visibleProjects.add(p);
                }
            } else if (this.showPlatformSource) {
                visibleProjects.add(p);
            }
        }
    }
    
    /**
     * Re-filters the already loaded allProjects without sending a new request.
     */
    final void refreshList(){
        this.applyFilters();
        this.projectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled, for request code 1 or 2, reloads page 0 from the
        // server, not the cache. Other request codes are ignored.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
            case 1:
                this.loadProjects(false);
                break;
            case 2:
                this.loadProjects(false);
                break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_my_projects);

        this.bindViews();
        // The first load passes false, so it goes to the server rather than a cached page.
        this.loadProjects(false);
    }
}
