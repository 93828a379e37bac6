/*
 * POST counterpart of the GET task: runs postForm on a pool thread and sends the Handler one
 * message, with the tag in arg1 and what set to 200, 404 or 100 as in the GET task.
 */
package com.jalnedex.leader.task;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class HttpPostTask implements Runnable {

	private Handler handler;
	private String url;
	private List params;
	private int tag;
	private HttpPostClient client = new HttpPostClient();
	
	public HttpPostTask(Handler handler, String url, List params, int tag){
		
		this.handler = handler;
		this.url = url;
		this.tag = tag;
		this.params = params;
	}
	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		msg.arg1 = tag;
		String result = null;
		try {
			result = client.postForm(url, params);
			msg.what = 200;
			msg.obj = result;
		} catch (ClientProtocolException e) {
			msg.what = 404;
		} catch (IOException e) {
			msg.what = 100;
		}

		handler.sendMessage(msg);
	}

}
