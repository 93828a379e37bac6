/*
 * Handles the back and confirm buttons of SimpleInputPopoverActivity. Confirm copies the edit text
 * into the activity, then checks it for emptiness and against the activity's optional pattern,
 * showing a toast on failure. Valid text is returned locally when no update URL is set. Otherwise
 * it is posted to that URL through ThreadPool, and SimpleInputHandler takes the reply.
 */
package com.jalnedex.leader.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.result.SimpleInputHandler;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SimpleInputClickListener implements OnClickListener {
    final SimpleInputPopoverActivity activity;

    protected SimpleInputClickListener(SimpleInputPopoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                activity.finish();
                break;
            case R.id.confirm:
                // inputText is stored before validation, so rejected text also stays on the
                // activity.
                activity.inputText = activity.inputEdit.getText().toString();
                if (CommonUtil.isEmpty(activity.inputText)) {
                    // Shows a fixed built-in message rather than a string resource.
                    Toast.makeText(activity.getActivityContext(), "\u60A8\u8FD8\u6CA1\u6709\u586B\u5199\u4FEE\u6539\u5185\u5BB9", Toast.LENGTH_SHORT)
                            .show();
                } else if (!CommonUtil.isEmpty(activity.pattern)
                        && !Pattern.compile(activity.pattern).matcher(activity.inputText).matches()) {
                    Toast.makeText(activity.getActivityContext(), activity.patternHint, Toast.LENGTH_SHORT).show();
                } else if (CommonUtil.isEmpty(activity.updateUrl)) {
                    activity.returnResult();
                } else {
                    ArrayList params = new ArrayList();
                    try {
                        // The text is URL-encoded as UTF-8 and appended to updateUrl, with an
                        // empty parameter list; for example, "a b" becomes "a+b".
                        ThreadPool.execute(new HttpPostTask(new SimpleInputHandler(activity), (new StringBuilder(String.valueOf(activity.updateUrl))).append(URLEncoder.encode(activity.inputText, "UTF-8")).
                                toString(), params, 0));
                    } catch (UnsupportedEncodingException e) {
                        Log.e(SimpleInputPopoverActivity.TAG, "URL encoding error");
                    }
                }
                break;
            default:
                break;
        }
    }
}
