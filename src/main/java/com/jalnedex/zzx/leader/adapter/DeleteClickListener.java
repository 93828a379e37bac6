/*
 * Handles a tap on a project row's delete button. Only projects whose source is "3" reach the
 * adapter's delete callback, with the position captured at bind time, and a null callback ignores
 * the tap. Every other source shows a short error toast.
 */
package com.jalnedex.zzx.leader.adapter;

import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;

class DeleteClickListener implements View.OnClickListener {
	final ProjectAdapter adapter;
	private final String source;
	private final int position;
	
	DeleteClickListener(ProjectAdapter adapter, String source, int position) {
		this.adapter = adapter;
		this.source = source;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if ("3".equals(source)) {
			if (adapter.callback != null) {
				adapter.callback.onItemDelete(position);
			}
		} else {
			Toast.makeText(adapter.context, 
        			adapter.context.getResources().getString(R.string.error_del_platform_proj), 
        			Toast.LENGTH_SHORT).show();
		}				
	}
}
