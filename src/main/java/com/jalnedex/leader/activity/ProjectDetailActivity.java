/*
 * Shows one project's detail as tabbed pages: a ViewPager driven by ProjectPagerAdapter with a
 * TabPageIndicator, plus back and share buttons. onCreate reads the project id and cover from the
 * intent, builds the views, then loads the project through the project cache. Loaded info reaches
 * the pages through ProjectInfoLoadCallback. That callback pushes it to whichever info and image
 * fragments onAttachFragment has bound, and hides the loading bar when done. A non-cancelled
 * result with request code 999 reloads without the cache.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.leader.adapter.ProjectPagerAdapter;
import com.jalnedex.zzx.leader.callback.ProjectInfoCallback;
import com.jalnedex.zzx.leader.callback.ProjectListCallback;
import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.util.CommonUtil;

public class ProjectDetailActivity extends android.support.v4.app.FragmentActivity {
    private static final String TAG = ProjectDetailActivity.class.getSimpleName();
    private ViewPager pager;
    private TabPageIndicator tabIndicator;
    private ImageView backButton;
    private ImageView shareButton;
    private ProjectPagerAdapter pagerAdapter;
    /**
     * infoFragment and imageFragment are set in onAttachFragment and read by
     * ProjectInfoLoadCallback. Each stays null until its fragment attaches, and a fragment that
     * attaches after a load gets nothing from that load.
     */
    ProjectInfoCallback infoFragment;
    ProjectListCallback imageFragment;
    /**
     * projectId and projectCover come from the launching intent; WeixinShareClickListener reads
     * both.
     */
    String projectId;
    String projectCover;
    /**
     * Written by ProjectInfoLoadCallback on each non-null load; loadingBar is hidden by that same
     * callback in onFinish.
     */
    ProjectInfo projectInfo;
    ProgressBar loadingBar;
    private ObjectCallback infoCallback;

    public ProjectDetailActivity() {
        // The callback is made once per activity and takes the activity both as the target of its
        // results and as its Context.
        infoCallback = new ProjectInfoLoadCallback(this, this);
    }

    private void loadProject(boolean useCache) {
        // When CommonUtil.isEmpty reports the id empty, no load starts and infoCallback is never
        // called.
        if (!CommonUtil.isEmpty(projectId)) {
            // useCache chooses the cache mode passed to CacheFactory: onCreate passes true and the
            // 999 result passes false.
            CacheFactory.createProjectCache(this, useCache).getObject(projectId, null, infoCallback);
        }
    }

    /**
     * Must run before any load, because the load callback hides loadingBar and that field is only
     * assigned here.
     */
    private void initViews() {
        Log.d(TAG, "init view ");
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        pager = (ViewPager) findViewById(R.id.project_detail_pager);
        // The adapter takes only the project id, so the pages exist before any project info has
        // loaded.
        pagerAdapter = new ProjectPagerAdapter(getSupportFragmentManager(), projectId);
        pager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setViewPager(pager);
        backButton = (ImageView) findViewById(R.id.header_back);
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton = (ImageView) findViewById(R.id.wexin_share);
        shareButton.setOnClickListener(new WeixinShareClickListener(this));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            String fragmentName = fragment.getClass().getSimpleName();
            // Binding goes by the fragment's simple class name, so renaming either fragment class
            // leaves its field null with no error. A failed cast is caught and only logged.
            if (fragmentName.equals("ProjectInfoFragment")) {
                infoFragment = (ProjectInfoCallback) fragment;
            }
            else if (fragmentName.equals("ProjectImageFragment")) {
                imageFragment = (ProjectListCallback) fragment;
            }
        }
        catch (Exception e) {
            Log.d(TAG, "error binding listener", e);
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, (new StringBuilder("activity result received requestCode = ")).append(requestCode)
                .append(" resultCode = ").append(resultCode).toString());
        // A cancelled child changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            default:
                break;

            // Only request code 999 reloads, bypassing the cache.
            case 999:
                loadProject(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_project_detail);
        projectId = getIntent().getStringExtra("project_id");
        projectCover = getIntent().getStringExtra("project_cover");
        initViews();
        // The first load may come from the cache.
        loadProject(true);
    }
}
