package com.jalnedex.zzx.leader.fragment;

import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.remoteconfig.ListCallback;

import java.util.List;

class AuditsLoadCallback implements ListCallback {
	final AuditFragment fragment;
	AuditsLoadCallback(AuditFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onListLoaded(List list) {
		// A result that arrives after the fragment has left its activity has nowhere to show.
		if (fragment.getActivity() == null) {
			return;
		}
		// Set before the null check, so after a failure a later resume shows the empty state
		// instead of the spinner.
		fragment.loaded = true;
		if (list == null) {
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(
					R.string.error_get_audit_info_failed),
					Toast.LENGTH_SHORT).show();
		} else {
			fragment.mergeAuditDetails(list);
			fragment.updateSummary();
		}
	}
}
