/*
 * Receives the CheckOptionMap parsed from the configuration for one type key.
 */
package com.jalnedex.zzx.leader.remoteconfig;

import com.jalnedex.zzx.leader.model.CheckOptionMap;

public interface OptionMapCallback {
	/**
	 * 在加载数据时执行的回调方法。由执行加载的方法实现，delegate需要执行的动作
	 */
	public void onOptionMapLoaded(CheckOptionMap result);
}
