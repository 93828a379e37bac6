/*
 * Starts a SOC name suggestion search each time the text in searchEdit changes. Non-empty text
 * shows the loading bar and the delete button. It then posts wd, the typed text, and city to the
 * suggest URL on the thread pool, with the reply going to searchHandler. Empty text only hides the
 * delete button.
 */
package com.jalnedex.leader.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class SocSearchWatcher implements TextWatcher {
    final SocSelectionActivity activity;

    SocSearchWatcher(SocSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchStr = activity.searchEdit.getText().toString();
        // Empty input leaves socList and the loading bar as they are.
        if (searchStr.isEmpty()) {
            activity.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.searchUrl = "http://api.homeapp.example/suggest/comm";
            Log.d(SocSelectionActivity.TAG, "afterTextChanged is " + activity.searchUrl);
            List params = new ArrayList();
            params.add(new BasicNameValuePair("wd", searchStr));
            params.add(new BasicNameValuePair("city", activity.city));
            // A new request starts for every change, and nothing here cancels earlier ones that
            // are still running.
            ThreadPool.execute(new HttpPostTask(activity.searchHandler, activity.searchUrl, params, 0));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
