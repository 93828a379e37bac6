/*
 * Handles the reply to a project save on the thread that created the handler. Codes 404 and 100
 * carry no body, and 200 carries the response text in obj. A reply that JsonParser.isSuccess
 * accepts ends the activity with RESULT_OK and a true result extra. Anything else shows a
 * save-failure toast and leaves the form open.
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

class CreateProjectHandler extends Handler {
    final CreateProjectActivity owner;

    CreateProjectHandler(CreateProjectActivity activity) {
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

        // A 404 or 100 also reaches the failure branch, so the user sees two toasts: the transport
        // error and the save failure.
        if(responseString != null && JsonParser.isSuccess(responseString))
        {
            Intent data = new Intent();
            data.putExtra("result", true);
            owner.setResult(Activity.RESULT_OK, data);
            owner.finish();
        }
        else
        {
            Toast.makeText(owner, owner.getResources().getString(R.string.error_save_project_failed),
                    Toast.LENGTH_SHORT).show();
        }

        // Hidden on every path, including after finish.
        owner.progressBar.setVisibility(View.GONE);
    }
}
