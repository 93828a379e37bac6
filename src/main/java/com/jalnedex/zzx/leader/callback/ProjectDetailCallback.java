/*
 * Listener receiving one project's detail once it has been loaded.
 */
package com.jalnedex.zzx.leader.callback;

import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;

public interface ProjectDetailCallback {
	
	public void onDetailLoaded(NewProjectDetailInfo projectDetailInfo);

}
