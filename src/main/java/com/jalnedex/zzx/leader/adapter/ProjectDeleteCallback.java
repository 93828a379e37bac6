/*
 * Lets the list's owner handle a delete tap for the given row position.
 */
package com.jalnedex.zzx.leader.adapter;

public interface ProjectDeleteCallback {
	void onItemDelete(int projectPosition);
}
