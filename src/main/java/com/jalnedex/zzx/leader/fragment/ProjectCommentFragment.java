/*
 * Shows one project's comments in a pull-to-refresh list. onCreate builds the comment URL from the
 * project id, starts the first POST on the thread pool and creates the refresh listener;
 * onCreateView then builds the views and an adapter over the shared comments list. CommentHandler
 * fills comments, sets loaded and calls updateViewState. The project id is saved in
 * onSaveInstanceState and read back in onCreate when the system re-creates the fragment.
 */
package com.jalnedex.zzx.leader.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PagedRefreshListener;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.zzx.leader.adapter.CommentAdapter;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ProjectCommentFragment extends Fragment {
	
    
	private View noDataView;
	private View contentView;
	private View loadingView;
    private ListView commentList;//注释列表列表控件
    /**
     * Null until onCreateView runs, which is why the handler checks it before notifying.
     */
    CommentAdapter commentAdapter;
    /**
     * The handler clears and appends into this same list and the adapter reads it, so it is filled
     * in place and never reassigned.
     */
    List comments = new ArrayList();//存放注释列表数据
    /**
     * Set by the handler when any result arrives, errors included; while false, updateViewState
     * shows only the loading view.
     */
    boolean loaded = false;
    Handler handler = new CommentHandler(ProjectCommentFragment.this);//处理注释页面刷新成功的handler
    private String projectId;//项目Id
    private String commentUrl;
    private PagedRefreshListener refreshLoader;
    //构建访问网络所需的参数值
    private List buildRequestParams() {
    	// Every load and refresh starts from index 0, with 10 items per page and type project.
    	List params = new ArrayList();
    	params.add(new BasicNameValuePair("fromIndex", "0"));//起始index
    	params.add(new BasicNameValuePair("pageSize", "10"));//分页大小
    	params.add(new BasicNameValuePair("type", "project"));//类型
    	
		return params;
	}
    
    static final String TAG = ProjectCommentFragment.class.getSimpleName();
    /**
     * The system re-creates the fragment through this constructor, so the project id is empty;
     * onCreate then restores it from the saved state.
     */
    public ProjectCommentFragment() {
    }
    /**
     * The system skips this constructor on re-creation, so the id is also written to the saved
     * state.
     */
    public ProjectCommentFragment(String projectId) {
    	super();
    	this.projectId = projectId;
    }
    /**
     * Exactly one view shows: loading before any result, no-data once a result left comments
     * empty, otherwise the content. The views are null until onCreateView, so this must not run
     * earlier.
     */
    final void updateViewState() {
		if (!loaded) {
			loadingView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
		} else {
			if (comments.isEmpty()) {
				noDataView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}
		}
	}
	@Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_comment, null);
        PullToRefreshLayout view = ((PullToRefreshLayout) v.findViewById(R.id.refresh_view));
		// refreshLoader is already set, because the lifecycle runs onCreate before onCreateView.
		view.setOnRefreshListener(refreshLoader); // 设置监听器
		
		//设置当页面无数据是的提示
		noDataView = v.findViewById(R.id.no_loading_data);
		TextView noData = (TextView) v.findViewById(R.id.title);
		noData.setText(getResources().getString(R.string.no_comment_data));
		//设置数据正常时的布局
		contentView = v.findViewById(R.id.Fragment01Linear);
		
		commentList = (ListView) v.findViewById(R.id.comment_list);
		commentAdapter = new CommentAdapter(comments, getActivity());
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(new CommentItemClickListener(ProjectCommentFragment.this));
		
		loadingView = v.findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		
        return v;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment arrives here with an empty id; a fresh one got it from the
        // constructor.
        if (CommonUtil.isEmpty(projectId) && savedInstanceState != null) {
			Log.d(TAG, "************************try to restore project id from saved state ");
			projectId = savedInstanceState.getString("project_id");
		}
        
        commentUrl = "http://api.backend.example/comment/listCommentsBase/" + projectId;
        List params = buildRequestParams();
        Log.d(TAG, "***********************************project comment url is " + commentUrl);
        // The first download runs on the thread pool, once per fragment instance rather than on
        // each view creation.
        ThreadPool.execute(new HttpPostTask(handler, commentUrl, params, 0));
    	// Given the same URL and parameter list as the first load.
    	refreshLoader = new PagedRefreshListener(handler, commentUrl, params);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onPause() {
    	super.onPause();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onSaveInstanceState(Bundle outState)  {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the fragment is re-created without its constructor argument.
		outState.putString("project_id", projectId); 
    }
    @Override
    public void onResume() {
        super.onResume();
        // Brings the views in line with loaded and comments each time the fragment returns to the
        // screen.
        updateViewState();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
