/*
 * Takes a list page loaded by the wrapped data source, stores it in the cache under the key
 * CachingDataSource derives, and then hands it to the original callback. Finish and error events
 * reach the caller through the listener given to the superclass.
 */
package com.jalnedex.leader.loader;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.util.CacheStore;
import com.jalnedex.leader.util.CommonUtil;

import java.util.List;
import java.util.Map;

class ListCacheCallback extends ListCallback {

    final CachingDataSource dataSource;

    private final String baseKey;
    private final Map params;
    private final ListCallback callback;

    ListCacheCallback(CachingDataSource dataSource, Context context, LoadCallback listener, String baseKey, Map params, ListCallback callback) {
        super(context, listener);
        this.dataSource = dataSource;
        this.baseKey = baseKey;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onListLoaded(List list, int offset) {
        // A null list is neither cached nor allowed to clear the group, but it is still forwarded
        // to the client.
        if (list != null) {
            // An offset of 0 or less is treated as a fresh first page, so the group is cleared
            // before writing; for example, with offsets 0 and 20 cached, reloading offset 0
            // removes the page at 20.
            if (offset < 1) {
                Log.d(CachingDataSource.TAG, "alternative service loads the first page. clear the cache.");
                CacheStore.clearCache(dataSource.context, baseKey);
            }
            String listKey = dataSource.listKey(params, offset);
            Log.d(CachingDataSource.TAG, "alternative service loads the list. . put the result with key " + listKey + " into the cache.");
            CacheStore.putCachedString(dataSource.context, baseKey, listKey,
                    CommonUtil.serializeToBase64(list));
        }
        if (callback != null) {
            Log.d(CachingDataSource.TAG, "alternative service loads the list. notify the client.");
            callback.onListLoaded(list, offset);
        }
    }

}
