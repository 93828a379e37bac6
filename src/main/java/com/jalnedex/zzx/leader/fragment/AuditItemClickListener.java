/*
 * Opens AuditDetailActivity for a tapped audit row, passing the audit as a Base64 string plus its
 * JSON file name and the check info's version and product.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.leader.activity.AuditDetailActivity;
import com.jalnedex.zzx.leader.model.AuditInfo;
import com.jalnedex.leader.util.CommonUtil;

class AuditItemClickListener implements AdapterView.OnItemClickListener {

	final AuditFragment fragment;

	AuditItemClickListener(AuditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes fragment.audits, the list the adapter shows; checkInfo is already set
		// because audits are filled only after it loads.
		AuditInfo audit = (AuditInfo) fragment.audits.get(position);
		Intent intent = new Intent(fragment.getActivity(),
				AuditDetailActivity.class);
		intent.putExtra("audit_item", CommonUtil.serializeToBase64(audit));
		intent.putExtra("audit_file_name", audit.getJson());
		intent.putExtra("version", fragment.checkInfo.getVersion());
		intent.putExtra("product", fragment.checkInfo.getProduct());
		fragment.startActivity(intent);
	}
}
