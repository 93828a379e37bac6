package com.jalnedex.leader.loader;

/**
 * 定义服务器不同处理结果的回调
 */
public interface LoadCallback {

    /**
     * 服务器请求处理结束
     */
    void onFinish();

    /**
     * 服务器请求得到处理结果
     */
    void onSuccess(String json);

    /**
     * 网络连接异常，服务请求无法到达服务器
     */
    void onNetworkError(String status, String message);

    /**
     * 服务器未能给出正确处理结果
     */
    void onServiceError(String status, String message);

    /**
     * 客户端请求地址异常
     */
    void onUrlError(String status, String message);
}
