/*
 * Receives a loaded file body as a string; FileDownloadCallback passes null after a service error.
 */
package com.jalnedex.zzx.leader.remoteconfig;

public interface ContentCallback {
	/**
	 * 在加载数据时执行的回调函数，由执行加载的方法实现，delegate需要执行的动作
	 */
	public void onContentLoaded(String result);
}
