/*
 * Keeps navigation inside the activity's WebView and ties the loading bar to page loads. The bar
 * is shown when a page starts and hidden when it finishes, while resource loads and intercepted
 * links are logged.
 */
package com.jalnedex.leader.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Webview图片加载事件监听器
 *
 */
class PanoramicWebViewClient extends WebViewClient {

    final PanoramicActivity activity;

    PanoramicWebViewClient(PanoramicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        Log.i("PanoramicActivity", "onLoadResource url=" + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        Log.e("PanoramicActivity", "onPageFinished WebView title="
                + view.getTitle());

        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        Log.e("PanoramicActivity", "onPageStarted");

        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {

        Toast.makeText(activity.getApplicationContext(), "",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.i("PanoramicActivity", "intercept url=" + url);
        // Loading the link in this same view and returning true keeps every navigation inside the
        // WebView instead of handing it to another app.
        view.loadUrl(url);

        return true;
    }

}
