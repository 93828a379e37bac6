/*
 * Shows one project's diary entries. onCreate builds a GET URL from the project id and starts the
 * first download. DiaryHandler puts the parsed entries into diaries, marks loaded and calls
 * updateViewState, which picks the loading, empty or list view. The project id is written to the
 * saved state and read back in onCreate.
 */
package com.jalnedex.zzx.leader.fragment;

import android.annotation.SuppressLint;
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
import com.jalnedex.zzx.leader.adapter.DiaryAdapter;
import com.jalnedex.leader.task.HttpGetTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because a constructor takes a project id.
 */
@SuppressLint("ValidFragment")
public class ProjectDiaryFragment extends Fragment {

	private static final String TAG = ProjectDiaryFragment.class.getSimpleName();
	private ListView diaryList;//随手记日记列表
	private String projectId;//项目Id
	private String diaryUrl;//随手记日记网络地址
	/**
	 * Null until onCreateView; the handler checks it before notifying.
	 */
	DiaryAdapter diaryAdapter;
	/**
	 * Read by the adapter, the handler and the click listener, which indexes it by row position;
	 * filled in place, never reassigned.
	 */
	List diaries = new ArrayList();
	private View noDataView;
	private View contentView;
	private View loadingView;
	private JsonParser parser = new JsonParser();
	/**
	 * Set true by the handler on any result, errors included.
	 */
	boolean loaded = false;
	 Handler handler = new DiaryHandler(ProjectDiaryFragment.this);
	 
	 /**
	  * The system re-creates the fragment through this constructor, so the project id is empty;
	  * onCreate then restores it from the saved state.
	  */
	 public ProjectDiaryFragment() {
	 }
	 
	 public ProjectDiaryFragment(String projectId) {
    	super();
    	this.projectId = projectId;
    }
	 
	 //根据是否已经获取到数据调整对应View的显示
	 final void updateViewState() {
			// Before any result only loading shows; afterwards the no-data view shows for an empty
			// list, else the list.
			if (!loaded) {
				loadingView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
			} else {
				if (diaries.isEmpty()) {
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
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		 Log.d(TAG, "*********onCreateView **********activity " + getActivity());
		 View v = inflater.inflate(R.layout.fragment_project_diary, null);
		 noDataView = v.findViewById(R.id.no_loading_data);
		 //设置下拉、上拉刷新监听器
		 PullToRefreshLayout view = ((PullToRefreshLayout) v.findViewById(R.id.refresh_view));
		 // diaryUrl is already set, since onCreate runs before onCreateView. The parameter list is
		 // empty because the project id and type travel in the URL's query string.
		 view.setOnRefreshListener(new PagedRefreshListener(handler, diaryUrl, new ArrayList()));
		 TextView textView = (TextView) v.findViewById(R.id.title);
		 textView.setText(getResources().getString(R.string.no_diary_data));
		 contentView = v.findViewById(R.id.Fragment01Linear);
		 diaryList = (ListView) v.findViewById(R.id.diary_list);
		 // The adapter reads diaries directly, so the handler's changes show once it calls
		 // notifyDataSetChanged.
		 diaryAdapter = new DiaryAdapter(diaries, getActivity());
		 diaryList.setAdapter(diaryAdapter);
		 diaryList.setOnItemClickListener(new DiaryItemClickListener(ProjectDiaryFragment.this));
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
		 
		 // Only a re-created fragment has no id here, since the one-argument constructor sets it
		 // before onCreate.
		 if (CommonUtil.isEmpty(projectId) && savedInstanceState != null) {
			Log.d(TAG, "************************try to restore project id from saved state ");
			projectId = savedInstanceState.getString("project_id");
		}
		 Log.d(TAG, "************************getProjectId " + projectId);
		 diaryUrl = "http://api.backend.example/project_public/listDiary?prjId=" + projectId + "&type=diary";
		 Log.d(TAG, "************************mDiaryUrl is " + diaryUrl);
		 // The first load starts here, once per fragment instance.
		 ThreadPool.execute(new HttpGetTask(handler, diaryUrl, 0));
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
		// Read back in onCreate when the system re-creates the fragment without its constructor
		// argument.
		outState.putString("project_id", projectId); 
	 }
	 @Override
	 public void onResume() {
		super.onResume();
		// Matches the views to loaded and diaries whenever the fragment returns to the screen.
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
