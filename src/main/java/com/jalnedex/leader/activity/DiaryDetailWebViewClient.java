/*
 * Keeps the diary WebView on the activity's own HTML. Any link navigation reloads htmlContent
 * instead, and each finished load hides the loading view.
 */
package com.jalnedex.leader.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiaryDetailWebViewClient extends WebViewClient {
    final DiaryDetailActivity owner;

    DiaryDetailWebViewClient(DiaryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadDataWithBaseURL("", owner.htmlContent, "text/html", "utf-8", "");
        // Returning true stops the WebView from loading the requested URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(DiaryDetailActivity.TAG, "Finished loading URL: " +url);
        owner.loadingView.setVisibility(View.GONE);
    }
}
