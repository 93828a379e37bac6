package com.jalnedex.leader.activity;

import android.util.Log;

import com.jalnedex.zzx.leader.adapter.ProjectDeleteCallback;
import com.jalnedex.zzx.leader.model.ProjectInfo;

/**
 * Turns a delete tap in the project list into a delete confirmation for that project.
 */
class ProjectDeleteListener implements ProjectDeleteCallback {

	final MyProjectsActivity activity;

	ProjectDeleteListener(MyProjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int position) {
		Log.d(MyProjectsActivity.TAG,
				"delete clicked at position " + position);
		// position indexes visibleProjects, so it must match the list the adapter shows; the id
		// and position both go to confirmDeleteProject.
		activity.confirmDeleteProject(
				((ProjectInfo) activity.visibleProjects.get(position)).getProjectId(),
				position);
	}

}
