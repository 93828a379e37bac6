/*
 * Applies a request list download result to RequestListFragment. It marks the fragment loaded
 * first, shows a toast for 404 or 100, and for 200 parses the body into the requests list and
 * refreshes the adapter before calling updateViewState. Any message that lacks a 200 body instead
 * shows the no-network view and hides the other three.
 */
package com.jalnedex.zzx.leader.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.RequestInfo;
import com.jalnedex.leader.util.JsonParser;

import java.util.List;

//更新适配器数据的handler
class RequestHandler extends Handler {
	final RequestListFragment fragment;
	RequestHandler(RequestListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A result that arrives after the fragment has left its activity has nowhere to show.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loaded = true;
		
		String result = null;
		if(message.what == 404){
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		}else if(message.what == 100){
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		}else if(message.what == 200){
			result = (String) message.obj;
		}
		// result stays null for 404, 100, any other code, or a 200 with no body, and every one of
		// those cases ends in the else branch.
		if(result != null){
			List list = JsonParser.parseRequestList(result);
			// An empty parsed list still clears when arg1 is 0, so a reload that returns no
			// entries empties the screen.
			if (list != null) {
				if (message.arg1 == 0) { //arg1为0时清除原有数据
					fragment.requests.clear();
				}
				Log.d(RequestListFragment.TAG, "size of request list is "
						+ list.size());
				for(Object obj : list) {
					fragment.requests.add((RequestInfo)obj);
				}
				if (fragment.requestAdapter != null) {
					fragment.requestAdapter.notifyDataSetChanged();
				}
			}
			fragment.updateViewState();
		}else{
			Log.d(RequestListFragment.TAG, "result is empty. ");
			fragment.noNetworkView.setVisibility(View.VISIBLE);
			fragment.contentView.setVisibility(View.GONE);
			fragment.noDataView.setVisibility(View.GONE);
			fragment.loadingView.setVisibility(View.GONE);
		}
	}
}
