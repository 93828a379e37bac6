/*
 * Shows requests for one category, fetched by the user id in UserPrefs, in a pull-to-refresh list.
 * onCreate reads the category from the arguments, builds the URL and POST parameters, starts the
 * first load and builds the refresh listener. onCreateView wires the views, the adapter, row taps
 * and a retry tap on the no-network view. RequestHandler fills requests and sets the views;
 * NoNetworkRetryListener calls loadRequests again.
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
import com.jalnedex.zzx.leader.adapter.RequestAdapter;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

//历史需求页面
public class RequestListFragment extends Fragment {
	private ListView requestList;//需求列表
	RequestAdapter requestAdapter;
	private String requestUrl;//网络访问地址
	private List requestParams;//网络访问参数
	private PagedRefreshListener refreshLoader;
	View noDataView;
	View contentView;
	View loadingView;
	View noNetworkView;
	/**
	 * Chooses the empty-state text, the adapter's mode and a request parameter.
	 */
	int category;//历史需求状态
	/**
	 * Never changed in this class, so each load asks for the first page.
	 */
	private int fromIndex = 0;//需求列表起始index
	/**
	 * The handler fills this list and the adapter and click listener read it; it is filled in
	 * place, never reassigned.
	 */
	List requests = new ArrayList();//存放需求数据
	boolean loaded = false;
	Handler handler = new RequestHandler(RequestListFragment.this);
	static final String TAG = RequestListFragment.class.getSimpleName();
	/**
	 * The system re-creates the fragment through this constructor; onCreate then reads the
	 * category back from the arguments.
	 */
	public RequestListFragment() {
		Log.d(TAG, "new fragment instance. ");
	}
	/**
	 * The category goes into the arguments bundle too, because the system keeps arguments across
	 * re-creation through the no-argument constructor.
	 */
	public RequestListFragment(int category) {
		this();
		this.category = category;
		Bundle args = new Bundle();
		args.putInt("category", category);
		setArguments(args);
	}
	//加载需求列表数据
	final void loadRequests() {
		// Reuses the URL and parameters built in onCreate, so it depends on onCreate having run.
		Log.d(TAG, "loadRequestList for category " + category);
		ThreadPool.execute(new HttpPostTask(handler, requestUrl,
				requestParams, 0));
	}
	//根据是否加载到数据调整ui显示
	final void updateViewState() {
		// The empty case shows contentView and noDataView together; only the handler ever shows
		// the no-network view.
		if (!loaded) {
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
		} else {
			if (requests.isEmpty()) {
				Log.d(TAG, "request list is empty. ");
				contentView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				noNetworkView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			} else {
				Log.d(TAG, "request list is not empty. ");
				contentView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				noNetworkView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView for category " + category);
		View v = inflater.inflate(R.layout.fragment_request_list, null);
        PullToRefreshLayout view = ((PullToRefreshLayout) v.findViewById(R.id.refresh_view));
        view.setOnRefreshListener(refreshLoader); // 设置监听器
        //设置请求页面无数据时的默认显示
		noDataView = v.findViewById(R.id.no_loading_data);
		// The string is looked up by name, no_request_data_ plus the category, so category 2 needs
		// no_request_data_2; a missing name gives id 0, and getString then throws.
		String noRequestText = getResources().getString(getResources().getIdentifier("no_request_data_"+category,"string",getActivity().getPackageName()));
		TextView textView = (TextView) v.findViewById(R.id.title);
		textView.setText(noRequestText);
		noDataView.setVisibility(View.GONE);
		
		noNetworkView = v.findViewById(R.id.no_network_content);//没有网络时显示内容
		contentView = v.findViewById(R.id.Fragment01Linear);//正常布局
		loadingView = v.findViewById(R.id.loading);//数据加载时显示内容
		
		requestList = (ListView) v.findViewById(R.id.request_list);
		requestAdapter = new RequestAdapter(requests, getActivity(), category);
		requestList.setAdapter(requestAdapter);
		requestList.setOnItemClickListener(new RequestItemClickListener(
				RequestListFragment.this));
		noNetworkView.setOnClickListener(new NoNetworkRetryListener(
				RequestListFragment.this));
		return v;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The field is 0 after re-creation through the no-argument constructor, so the arguments
		// are its source.
		if (getArguments() != null) {
			category = getArguments().getInt("category");
		}
		Log.d(TAG, "onCreate for category " + category);
		super.onCreate(savedInstanceState);
		requestUrl = "http://api.backend.example/request/getRequestsByLeaderId/{LEADID}/json";
		requestUrl = requestUrl.replace("{LEADID}", UserPrefs.getUserId(getActivity()));
		requestParams = new ArrayList();
		requestParams.add(new BasicNameValuePair("pageSize", "10"));
		requestParams.add(new BasicNameValuePair("category", category + ""));
		// Stored as text once, so later changes to fromIndex would not reach this list.
		requestParams.add(new BasicNameValuePair("fromIndex", fromIndex + ""));
		// The first load starts here, once per fragment instance; the same parameter list then
		// goes to the refresh listener.
		loadRequests();
		refreshLoader = new PagedRefreshListener(handler, requestUrl, requestParams);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		Log.d(TAG, "onResume for category " + category);
		super.onResume();
		// Sets the views from loaded and requests whenever the fragment comes back on screen.
		updateViewState();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
