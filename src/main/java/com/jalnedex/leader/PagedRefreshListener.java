/*
 * Drives paged loading for a pull-to-refresh layout: each pull posts the same URL and parameter
 * list through the thread pool with an updated fromIndex value. It then schedules a one-second
 * timer that ends the layout's refresh or load state, independent of when the request returns.
 */
package com.jalnedex.leader;

import android.os.Handler;

import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PagedRefreshListener implements RefreshListener {
	
	private static final String TAG = PagedRefreshListener.class.getSimpleName();
	
	private Handler handler;
	private String url;
	private int page = 1;
	List params;
	
	public PagedRefreshListener(Handler handler, String url, List params){
		this.handler = handler;
		this.url = url;
		this.params = params;
	}

	@Override
	public void onRefresh(PullToRefreshLayout refreshLayout) {
		// Replaces the first fromIndex pair with 0; the new pair goes to the end of the list, and
		// a list without fromIndex is posted unchanged.
		for(Object obj : params){
			NameValuePair nvPair = (NameValuePair) obj;
			if(nvPair.getName().equals("fromIndex")){
				params.remove(nvPair);
				BasicNameValuePair pair = new BasicNameValuePair("fromIndex", "0");
				params.add(pair);
				break;
			}
		}
		page = 1;
		HttpPostTask httpTask = new HttpPostTask(handler, url, params, 0);
		ThreadPool.execute(httpTask);
		RefreshDoneHandler doneHandler = new RefreshDoneHandler(this, refreshLayout);
		doneHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout refreshLayout) {
		for(Object obj : params){
			NameValuePair nvPair = (NameValuePair) obj;
			if(nvPair.getName().equals("fromIndex")){
				params.remove(nvPair);
				// Sends the page counter before incrementing it: the first load-more after a
				// refresh sends fromIndex=1, the next one 2.
				BasicNameValuePair pair = new BasicNameValuePair("fromIndex", ""+page);
				params.add(pair);
				break;
			}
		}
		page++;
		HttpPostTask httpTask = new HttpPostTask(handler, url, params, 1);
		ThreadPool.execute(httpTask);
		LoadDoneHandler doneHandler = new LoadDoneHandler(this, refreshLayout);
		doneHandler.sendEmptyMessageDelayed(0, 1000);
	}

	
	

}
