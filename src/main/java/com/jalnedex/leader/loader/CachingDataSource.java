/*
 * Wraps another DataSource so that object and list-page requests are answered from a string cache
 * when possible, and are otherwise passed on to the wrapped source. On a cache miss, getObject and
 * getList hand the wrapped source an ObjectCacheCallback or a ListCacheCallback. That callback
 * writes the loaded result into the cache under the same group and key this class computes, then
 * forwards it to the caller. Keys come from the overridable baseKey, objectKey and listKey
 * methods, so a subclass that changes them changes both reads and writes. Cached values are
 * serialized objects stored as Base64 strings.
 */
package com.jalnedex.leader.loader;

import android.content.Context;
import android.util.Log;

import com.jalnedex.leader.util.CacheStore;
import com.jalnedex.leader.util.CommonUtil;

import java.util.List;
import java.util.Map;

/**
 * 对其余数据源封装为带缓存能力的数据源
 */
public class CachingDataSource
        implements DataSource {

    static final String TAG = CachingDataSource.class.getSimpleName();

    protected Context context;
    protected DataSource ds;    // 被装饰数据源，并不一定是真正的远程数据源
    /**
     * When false, getObject and getList never read the cache, but results loaded through ds are
     * still written by the cache callbacks.
     */
    protected boolean useCache;
    /**
     * Serves as the default cache group and as the prefix of every key; for example, prefix "news"
     * gives keys "news_OBJ_42" and "news_LIST_0".
     */
    protected String cacheNamePrefix;

    /**
     * Leaves every field at its default, so ds is null and each load delivers null unless a
     * subclass assigns the fields first.
     */
    protected CachingDataSource() {
    }

    public CachingDataSource(Context context, DataSource ds, boolean useCache, String cacheNamePrefix) {
        this.context = context;
        this.ds = ds;
        this.useCache = useCache;
        this.cacheNamePrefix = cacheNamePrefix;
    }

    @Override
    public void getObject(String id, Map params, ObjectCallback callback) {
        // 1, 若使用缓存，先从缓存中读取对象
        Log.d(TAG, "get object use cache = " + useCache);
        String baseKey = baseKey(params);
        Object obj = null;
        if (useCache) {
            String objKey = objectKey(id, params);
            // A missing or empty cached string counts as a miss, and so does a value that
            // deserializes to null; both fall through to the wrapped source.
            String cachedObject = CacheStore.getCachedString(context, baseKey, objKey);
            if (!CommonUtil.isEmpty(cachedObject)) {
                obj = CommonUtil.deserializeFromBase64(cachedObject);
            }
            Log.d(TAG, "try to load object from the cached list. hit = " + (obj != null));
        }
        // 2, 缓存命中时直接返回结果
        if (obj != null) {
            deliverObject(obj, callback);
        } else {      // 3, 否则交给被装饰的数据源加载，结果写入缓存后再通知客户端
            if (ds != null) {
                Log.d(TAG, "try to load the object from the alternative service");
                // callback is passed twice: once as the listener, so finish and error events reach
                // it, and once as the target that receives the object after it is cached.
                ds.getObject(id, params, new ObjectCacheCallback(this,
                        context, callback, id, params, baseKey, callback));
            } else {
                // With no wrapped source, a miss still completes the callback, with a null object.
                deliverObject(null, callback);
            }
        }
    }

    /**
     * Calls onObjectLoaded and then onFinish; a null callback is skipped.
     */
    protected void deliverObject(Object obj, ObjectCallback callback) {
        if (callback != null) {
            callback.onObjectLoaded(obj);
            callback.onFinish();
        }
    }

    @Override
    public void getList(Map params, int offset, int size, ListCallback callback) {
        // 1, 若使用缓存，先从缓存中读取该页列表
        Log.d(TAG, "get list use cache = " + useCache);
        List list = null;
        String baseKey = baseKey(params);
        if (useCache) {
            String listKey = listKey(params, offset);
            String cachedList = CacheStore.getCachedString(context, baseKey, listKey);
            if (!CommonUtil.isEmpty(cachedList)) {
                list = (List) CommonUtil.deserializeFromBase64(cachedList);
            }
            Log.d(TAG, "try to load list with key " + listKey + " from the cached list. hit = " + (list != null));
        }
        // 2, 缓存命中时直接返回结果
        if (list != null) {
            // Cache hit for this page; offset is passed through unchanged so the client knows
            // which page arrived.
            deliverList(list, offset, callback);
        } else {      // 3, 否则交给被装饰的数据源加载，结果写入缓存后再通知客户端
            if (ds != null) {
                Log.d(TAG, "try to load the list from the alternative service");
                // On a reload of the first page, ListCacheCallback clears the whole group, so
                // pages cached earlier under this group are dropped.
                ds.getList(params, offset, size, new ListCacheCallback(this,
                        context, callback, baseKey, params, callback));
            } else {
                deliverList(null, offset, callback);
            }
        }
    }

    protected void deliverList(List list, int offset, ListCallback callback) {
        if (callback != null) {
            callback.onListLoaded(list, offset);
            callback.onFinish();
        }
    }

    /**
     * Ignores params, so every request through this instance shares one cache group; a subclass
     * can override this to split groups by parameters.
     */
    protected String baseKey(Map params) {
        // 默认情况下以数据源名称作为缓存分组
        return cacheNamePrefix;
    }

    protected String objectKey(String id, Map params) {
        // 缓存分组下对象的缓存key
        return objectPrefix() + id;
    }

    protected String objectPrefix() {
        return cacheNamePrefix + "_OBJ_";
    }

    /**
     * Only offset tells pages apart; params and page size are not part of the key, e.g. offset 20
     * with prefix "news" gives "news_LIST_20".
     */
    protected String listKey(Map params, int offset) {
        // 缓存分组下每页列表的缓存key
        return listPrefix() + offset;
    }

    protected String listPrefix() {
        return cacheNamePrefix + "_LIST_";
    }
}
