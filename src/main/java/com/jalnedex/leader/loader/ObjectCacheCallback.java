/*
 * Takes an object loaded by the wrapped data source, caches it under the key CachingDataSource
 * derives from id and params, and then passes it to the original callback. Unlike list loads, no
 * existing cache entries are cleared.
 */
package com.jalnedex.leader.loader;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.util.CacheStore;
import com.jalnedex.leader.util.CommonUtil;

import java.util.Map;

class ObjectCacheCallback extends ObjectCallback {

    final CachingDataSource dataSource;

    private final String id;
    private final Map params;
    private final String baseKey;
    private final ObjectCallback callback;

    ObjectCacheCallback(CachingDataSource dataSource, Context context, LoadCallback listener, String id, Map params, String baseKey, ObjectCallback callback) {
        super(context, listener);
        this.dataSource = dataSource;
        this.id = id;
        this.params = params;
        this.baseKey = baseKey;
        this.callback = callback;
    }

    @Override
    public void onObjectLoaded(Object obj) {
        // Null results are not cached, so a later request for this id goes to the wrapped source
        // again.
        if (obj != null) {
            String objKey = dataSource.objectKey(id, params);
            Log.d(CachingDataSource.TAG, "alternative service loads the object. put the result with key " + objKey + " into the cache.");
            CacheStore.putCachedString(dataSource.context, baseKey, objKey,
                    CommonUtil.serializeToBase64(obj));
        }

        if (callback != null) {
            Log.d(CachingDataSource.TAG, "alternative service loads the object. notify the client.");
            callback.onObjectLoaded(obj);
        }
    }

}
