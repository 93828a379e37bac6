package com.jalnedex.leader.task;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * Blocking GET helper; call it off the main thread.
 */
public class HttpGetClient {
	// The client of the last execute, so that get can shut it down; one instance serves one call
	// at a time.
	private HttpClient httpclient;

	/**
	 * Returns the UTF-8 body for HTTP 200 only, and null for any other status.
	 */
	public String get(String reqUrl) throws IOException {
		String str = null;

		HttpResponse httpResponse = execute(reqUrl);

		try {
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				str = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			}
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return str;
	}

	/**
	 * Sends the GET and returns the response, whatever its status.
	 */
	public HttpResponse execute(String reqUrl) throws IOException {
		HttpGet httpGet = new HttpGet(reqUrl);
		// A new client is built on every call, so no connections are shared between requests.
		httpclient = new DefaultHttpClient();
		// Connecting may take up to 5 s and waiting for data up to 30 s; past either limit an
		// IOException is thrown.
		httpclient.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		httpclient.getParams()
				.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

		return httpclient.execute(httpGet);
	}
}
