/*
 * Sends a tapped option from SelectionPopoverUpdateActivity to the server and records it as the OK
 * result. The request runs on ThreadPool as an HttpPostTask, and its reply goes to a
 * BaseResultHandler built on the activity. This listener itself does not close the screen.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.result.BaseResultHandler;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;

import java.util.ArrayList;

class SelectionPopoverUpdateItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SelectionPopoverUpdateActivity activity;

    SelectionPopoverUpdateItemClickListener(SelectionPopoverUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        String val = (String) activity.options.get(position);
        Intent result = new Intent();
        // Only the text goes back; unlike the plain selection popover, no position extra is added.
        result.putExtra("result", val);
        activity.setResult(Activity.RESULT_OK, result);
        ArrayList params = new ArrayList();
        // The address is updateUrl with the option text appended without encoding, and the post
        // parameter list is empty.
        ThreadPool.execute(new HttpPostTask(new BaseResultHandler(activity), (new StringBuilder(String.valueOf(
                activity.updateUrl))).append(val).toString(), params, 0));
    }
}
