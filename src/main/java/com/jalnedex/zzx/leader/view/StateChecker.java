/*
 * Reports whether content can currently be pulled down and pulled up.
 */
package com.jalnedex.zzx.leader.view;

public interface StateChecker {
	boolean canPullDown();
	boolean canPullUp();
}
