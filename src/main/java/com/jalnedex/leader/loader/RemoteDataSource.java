/*
 * Base for data sources that post HTTP requests, handing each send to RequestHelper; subclasses
 * implement the two DataSource loads.
 */
package com.jalnedex.leader.loader;

import java.util.List;

/**
 * 通过Http请求获取数据的服务端数据源
 */
public abstract class RemoteDataSource
        implements DataSource {

    protected void sendRequest(String url, List data, LoadCallback callback) {
        RequestHelper.sendRequest(url, data, callback);
    }
}
