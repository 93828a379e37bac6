package com.jalnedex.zzx.leader.net;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import com.jalnedex.leader.task.HttpGetClient;

/**
 * Blocking GET returning the body stream; call it off the main thread.
 */
public class NetHelper {
	private static NetHelper instance = new NetHelper();

	public static NetHelper getInstance() {
		return instance;
	}

	/**
	 * Returns the body stream for HTTP 200, and null for any other status or failure.
	 */
	public InputStream getInputStream(String url) {
		try {
			HttpResponse httpResponse = new HttpGetClient().execute(url);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return httpResponse.getEntity().getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
