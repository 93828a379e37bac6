/*
 * Package-private string sink that ListAdapter, OptionMapAdapter and ConfigCacheCallback extend so
 * configuration handling can be chained.
 */
package com.jalnedex.zzx.leader.remoteconfig;

abstract class StringCallback {
	abstract void onContentLoaded(String result);
}
