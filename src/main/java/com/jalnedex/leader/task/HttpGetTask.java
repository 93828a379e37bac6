/*
 * Runs one GET on a pool thread and reports through the Handler: arg1 carries the caller's tag,
 * and what is 200, 404 on a protocol error, or 100 on any other I/O failure.
 */
package com.jalnedex.leader.task;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class HttpGetTask implements Runnable {
	
	private Handler handler;
	private String url;
	private int tag = 0;
	private HttpGetClient client = new HttpGetClient();
	
	public HttpGetTask(Handler handler, String url, int tag){
		this.handler = handler;
		this.url = url;
		this.tag = tag;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		msg.arg1 = tag;
		String result = null;
		try {
			result = client.get(url);
			// obj is null here when the server's status was not 200 OK.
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
