/*
 * Sends a URL-encoded form POST and returns the body as a UTF-8 string only when the status is 200
 * OK, otherwise null. Each call builds its own client and shuts it down in the finally block, so
 * no connection outlives the call, even when execute throws.
 */
package com.jalnedex.leader.task;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpPostClient {
	/**
	 * Request and response of the latest call; each postForm overwrites them.
	 */
	private HttpPost httpPost;
	private HttpResponse httpResponse;

	 public String postForm(String reqUrl, List params) throws IOException {
	        String str = null;
	        httpPost = new HttpPost(reqUrl);

	        HttpClient httpclient = new DefaultHttpClient();
	        // Elements of params must be name-value pairs for the form entity, encoded as UTF-8.
	        HttpEntity httpEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
	        httpPost.setEntity(httpEntity);

	        // Both timeouts are in milliseconds: 5 s to connect, 30 s of read silence.
	        httpclient.getParams().setIntParameter(
	                CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
	        httpclient.getParams().setIntParameter(
	                CoreConnectionPNames.SO_TIMEOUT, 30000);
	        try {
	            httpResponse = httpclient.execute(httpPost);

	            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	                str = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
	            }
	        } finally {
	            httpclient.getConnectionManager().shutdown();
	        }

	        return str;
	    }

}
