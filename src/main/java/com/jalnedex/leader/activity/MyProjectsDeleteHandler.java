/*
 * Handles the reply to a project delete request: on success it reloads the project list, and in
 * every other case it shows a delete error toast. It always hides the loading bar at the end.
 */
package com.jalnedex.leader.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.JsonParser;

class MyProjectsDeleteHandler extends Handler {

	final MyProjectsActivity activity;

	MyProjectsDeleteHandler(MyProjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = null;
		// 404 and 100 show their own toasts and then also reach the delete error toast, because
		// result stays null.
		if (msg.what == 404) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(activity,
					activity.getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		if (result != null) {
			// A reply that is not a success still shows the delete error toast.
			if (JsonParser.isSuccess(result)) {
				// The list is reloaded from the server, not edited in place.
				activity.loadProjects(false);
			} else {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.error_delete_project),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity,
					activity.getResources()
							.getString(R.string.error_delete_project),
					Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, so the loading bar never stays visible after a reply.
		activity.loadingBar.setVisibility(View.GONE);
	}

}
