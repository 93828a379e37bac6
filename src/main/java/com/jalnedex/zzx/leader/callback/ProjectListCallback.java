/*
 * Listener receiving the loaded project list as a raw List.
 */
package com.jalnedex.zzx.leader.callback;

import java.util.List;

public interface ProjectListCallback {
	
	public void onListLoaded(List projectList);

}
