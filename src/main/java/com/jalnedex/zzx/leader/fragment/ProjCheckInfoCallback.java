/*
 * Receives the project check info fetched by AuditFragment.fetchAudits and starts the second
 * stage, loading the audit list for that info's version and product.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.ProjCheckInfo;
import com.jalnedex.leader.loader.ObjectCallback;

class ProjCheckInfoCallback extends ObjectCallback {

	final AuditFragment fragment;

	ProjCheckInfoCallback(AuditFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		// The loading view exists only after onCreateView.
		if (fragment.viewCreated) {
			fragment.loadingView
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void onObjectLoaded(Object object) {
		// A result that arrives after the fragment has left its activity has nowhere to show.
		if (fragment.getActivity() == null) {
			return;
		}
		if (object != null) {
			// checkInfo must be set before loadAuditInfo, which reads it.
			fragment.checkInfo = (ProjCheckInfo) object;
			Log.d(AuditFragment.TAG, "check info version "
					+ fragment.checkInfo.getVersion());
			Log.d(AuditFragment.TAG, "check info product "
					+ fragment.checkInfo.getProduct());
			fragment.loadAuditInfo();
		} else {
			// A null result ends the chain here: no audit list is requested and loaded stays as it
			// was.
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(
							R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
		}
	}

}
