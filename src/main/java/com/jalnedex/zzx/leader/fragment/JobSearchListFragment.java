/*
 * Shows a paged list of job search results for one job type and switches between loading, error,
 * empty and content views. onCreate builds queryParams from the job type and the stored leader's
 * city. onCreateView binds the views and starts a cached load of page 0. JobSearchListCallback
 * then feeds results back through appendJobs and the loaded and loadFailed flags. Retry,
 * pull-to-refresh and load-more all use the same callback, so every response lands in the one jobs
 * list the adapter reads.
 */
package com.jalnedex.zzx.leader.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.zzx.leader.adapter.JobSearchAdapter;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ListCallback;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需求搜索列表显示
 */
public class JobSearchListFragment extends Fragment {

    /**
     * Package-visible so the callback class logs under the same tag.
     */
    final static String TAG = JobSearchListFragment.class.getSimpleName();

    private View loadingView;
    private View noDataView;
    private View noNetworkView;
    private View contentView;
    private ListView listView;
    private JobSearchAdapter adapter;
    private String jobType;
    private PullToRefreshLayout refreshLayout;

    /**
     * JobSearchAdapter is handed this same list, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List jobs = new ArrayList();

    /**
     * Written by JobSearchListCallback; loadFailed outranks loaded when updateListVisibility
     * chooses a view.
     */
    boolean loaded = false;
    boolean loadFailed = false;

    /**
     * Index of the last page appended; load-more asks for pageIndex + 1.
     */
    int pageIndex = 0;
    Map queryParams;

    /**
     * One callback instance serves the first load, retries, refresh and load-more.
     */
    ListCallback callback;

    public JobSearchListFragment() {
        super();
        callback = new JobSearchListCallback(this, getActivity());
        Log.d(TAG, "new fragment instance. ");
    }

    /**
     * The job type also goes into the arguments, which onCreate reads back when the system
     * re-creates the fragment through the no-arg constructor.
     */
    public JobSearchListFragment(String jobType) {
        this();
        this.jobType = jobType;
        Bundle args = new Bundle();
        args.putString("jobtype", jobType);
        setArguments(args);
    }

    /**
     * Picks one state in priority order. A failure shows the no-network view, a load not yet
     * finished shows the spinner, an empty list shows the content area with the no-data prompt,
     * and otherwise only the content shows. It touches the bound views, so it must not run before
     * onCreateView.
     */
    final void updateListVisibility() {
        if (loadFailed) {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        else if (!loaded) {
            Log.d(TAG, jobType + " job search list not initialized. ");
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }
        else if (jobs.isEmpty()) {
            Log.d(TAG, jobType + " job search list is empty. ");
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        else {
            Log.d(TAG, jobType + " job search list is not empty. ");
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }
    }

    private void resetLoadState() {
        loaded = false;
        loadFailed = false;
    }

    /**
     * Page 0 replaces the list and any other page appends to it. For example, page 0 with 10 jobs
     * leaves 10; page 1 with 10 more leaves 20 and sets pageIndex to 1, so the next load-more asks
     * for page 2.
     */
    void appendJobs(List jobList, int pageIndex) {
        if (pageIndex == 0) {
            jobs.clear();
        }
        jobs.addAll(jobList);
        this.pageIndex = pageIndex;
        adapter.notifyDataSetChanged();
    }

    /**
     * Always requests the first page of 10 items. Clearing the flags first stops a stale failure
     * from hiding the new load; the spinner shows at once, while the other views wait for
     * updateListVisibility.
     */
    void loadJobs(boolean fromCache) {
        Log.d(TAG, "load job search list. ");
        resetLoadState();
        loadingView.setVisibility(View.VISIBLE);
        CacheFactory.createJobSearchCache(getActivity(), fromCache).getList(
                queryParams, 0, 10, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView for jobType " + jobType);
        View v = inflater.inflate(R.layout.fragment_jobsearch_list,
                null);
        // find no data prompt view
        noDataView = v.findViewById(R.id.no_loading_data);
        // The empty prompt is the resource text with the job type appended.
        String prompt = getResources().getString(R.string.no_jobsearch_data);
        prompt += jobType;
        ((TextView)v.findViewById(R.id.title)).setText(prompt);
        noDataView.setVisibility(View.GONE);

        // find no network prompt view
        noNetworkView = v.findViewById(R.id.no_network_content);

        // find list content container
        contentView = v.findViewById(R.id.Fragment01Linear);

        // find loading view
        loadingView = v.findViewById(R.id.loading);

        // load job search list
        listView = (ListView)v.findViewById(R.id.jobsearch_list);
        adapter = new JobSearchAdapter(jobs, getActivity(), jobType);
        listView.setAdapter(adapter);

        refreshLayout = (PullToRefreshLayout)v
                .findViewById(R.id.refresh_view);

        noNetworkView.setOnClickListener(new RetryClickListener(this));

        refreshLayout.setOnRefreshListener(new JobSearchRefreshListener(this));

        // Runs on every view creation, so a re-created view reloads page 0 from the cache.
        loadJobs(true);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach for jobType " + jobType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before queryParams is built below, so a fragment re-created from its arguments
        // queries the same job type.
        if (getArguments() != null) {
            jobType = getArguments().getString("jobtype");
        }
        Log.d(TAG, "onCreate for jobType " + jobType);
        super.onCreate(savedInstanceState);

        queryParams = new HashMap();
        queryParams.put("jobtype", jobType);
        LeaderInfo user = UserPrefs.getLeaderInfo(getActivity());
        // Falls back to a fixed default city when no leader is stored or the stored work city is
        // empty.
        queryParams.put(
                "city",
                (user == null || CommonUtil.isEmpty(user.getLeader_workcity())) ? "北京"
                        : user.getLeader_workcity());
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
        Log.d(TAG, "onResume for jobType " + jobType);
        super.onResume();
        // Views are bound by this point, and the state is re-applied each time the fragment comes
        // back.
        updateListVisibility();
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
