package com.jalnedex.leader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnedex.zzx.leader.model.ProjectInfo;

/**
 * Opens the project detail screen for the tapped project, passing its id, cover image URL and
 * source as extras.
 */
class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	final MyProjectsActivity activity;

	ProjectItemClickListener(MyProjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// All three extras read the same visibleProjects entry, so position must index the list
		// the adapter shows.
		Intent intent = new Intent(activity,
				ProjectDetail2Activity.class);
		intent.putExtra("project_id",
				((ProjectInfo) activity.visibleProjects.get(position)).getProjectId());
		intent.putExtra("project_cover",
				((ProjectInfo) activity.visibleProjects.get(position)).getPostImgUrl());
		intent.putExtra("source",
				((ProjectInfo) activity.visibleProjects.get(position)).getProjSource());
		// Started for a result with request code 2, so the activity can tell this reply apart.
		activity.startActivityForResult(intent, 2);
	}

}
