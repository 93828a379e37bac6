/*
 * Receives the list parsed from the configuration for one type key.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import java.util.List;

public interface ListCallback {
	/**
	 * 在加载数据时执行的回调函数，由执行加载的方法实现，delegate需要执行的动作
	 */
	public void onListLoaded(List result);
}
