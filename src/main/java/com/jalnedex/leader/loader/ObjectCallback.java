/*
 * Single-object callback that adds onObjectLoaded to DefaultCallback's relaying of finish and
 * error events.
 */
package com.jalnedex.leader.loader;

import android.content.Context;

/**
 * 定义对服务器返回的单一对象回调方法
 */
public abstract class ObjectCallback extends DefaultCallback {

    public ObjectCallback(Context context) {
        super(context, null);
    }

    public ObjectCallback(Context context, LoadCallback listener) {
        super(context, listener);
    }

    public abstract void onObjectLoaded(Object obj);
}
