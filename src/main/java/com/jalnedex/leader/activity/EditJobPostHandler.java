/*
 * Handles the save reply for the job post editor. Codes 404 and 100 show transport errors, and 200
 * supplies the response text. When JsonParser.isStatusZero accepts that text, the activity
 * finishes with RESULT_OK and an empty result intent. Otherwise an error toast is shown and the
 * editor stays open.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class EditJobPostHandler extends Handler {
    final EditJobPostActivity owner;

    EditJobPostHandler(EditJobPostActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String responseString = null;
        if(msg.what == 404)
        {
            Toast.makeText(owner, owner.getResources().getString(R.string.url_address_error),
                    Toast.LENGTH_SHORT).show();
        }
        else if(msg.what == 100)
        {
            Toast.makeText(owner, owner.getResources().getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
        }
        else if(msg.what == 200)
        {
            responseString = (String)msg.obj;
        }

        // For 404 or 100 the response stays null, so the save-error toast follows the transport
        // toast.
        if(responseString != null)
        {
            if(JsonParser.isStatusZero(responseString))
            {
                Intent data = new Intent();
                // The data intent carries no extras, so callers learn only that the save
                // succeeded.
                owner.setResult(Activity.RESULT_OK, data);

                owner.finish();
            }
            else
            {
                Toast.makeText(owner, owner.getResources().getString(R.string.error_save_job_post),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(owner, owner.getResources().getString(R.string.error_save_job_post),
                    Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, so the loading indicator does not stay up after a reply.
        owner.loadingView.setVisibility(View.GONE);
    }
}
