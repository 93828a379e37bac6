/*
 * List-load callback that adds onListLoaded to DefaultCallback's relaying of finish and error
 * events; the context-only constructor means errors appear as toasts.
 */
package com.jalnedex.leader.loader;

import android.content.Context;

import java.util.List;

/**
 * 获取服务器列表的结果回调对象
 */
public abstract class ListCallback extends DefaultCallback {

    public ListCallback(Context context) {
        super(context, null);
    }

    public ListCallback(Context context, LoadCallback listener) {
        super(context, listener);
    }

    /**
     * 从服务端正确接收数据(offset)页
     */
    public abstract void onListLoaded(List list, int offset);
}
