/*
 * One click handler for the edit and certify buttons of ProjectInfoFragment, dispatching on the
 * clicked view's id. Edit copies the project's fields into a Bundle and opens
 * CreateProjectActivity; certify hands off to the fragment's openCertifyPage.
 */
package com.jalnedex.zzx.leader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.activity.CreateProjectActivity;

class ProjectActionListener implements View.OnClickListener {
	final ProjectInfoFragment owner;

	ProjectActionListener(ProjectInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.project_edit_button:
			// With no project info the Bundle stays empty, but the editor still opens.
			Bundle pBundle = new Bundle();
			if (owner.projectInfo != null) {
				pBundle.putString("id", owner.projectInfo.getDeco_Proj_Id());
				pBundle.putString("city", owner.projectInfo.getDeco_Proj_City());
				pBundle.putString("soc", owner.projectInfo.getDeco_Proj_Soc());
				pBundle.putString("owner", owner.projectInfo.getDeco_Proj_Owner());
				pBundle.putString("ownerPhone", owner.projectInfo.getDeco_Proj_OwnerPhone());
				pBundle.putString("houseType", owner.projectInfo.getDeco_Proj_HouseType());
				pBundle.putString("area", owner.projectInfo.getDeco_Proj_Area());
				pBundle.putString("category", owner.projectInfo.getDeco_Proj_Categ());
				pBundle.putString("style", owner.projectInfo.getDeco_Proj_Style());
				pBundle.putString("state", owner.projectInfo.getDeco_Proj_Stat());
				pBundle.putString("desc", owner.projectInfo.getDeco_Proj_Desc());
			}
			Intent intent = new Intent(owner.getActivity(),
					CreateProjectActivity.class);
			intent.putExtra("project", pBundle);
			// Started from the activity rather than the fragment, so the result for request code 9
			// comes back to the activity's onActivityResult.
			owner.getActivity().startActivityForResult(intent, 9);
			break;
		case R.id.proj_certity_button:
			owner.openCertifyPage();
			break;
		}
	}
}
