package com.jalnedex.zzx.leader.net;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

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
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			httpclient.getParams()
					.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return httpResponse.getEntity().getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
