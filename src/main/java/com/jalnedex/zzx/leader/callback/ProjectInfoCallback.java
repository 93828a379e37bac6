/*
 * Listener receiving project information once it has been loaded.
 */
package com.jalnedex.zzx.leader.callback;

import com.jalnedex.zzx.leader.model.ProjectInfo;

public interface ProjectInfoCallback {
	
	public void onInfoLoaded(ProjectInfo projectInfo);

}
