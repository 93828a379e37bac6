/*
 * Turns the result codes sent by the HTTP task into LoadCallback calls, which run on the thread
 * whose Looper this Handler is bound to. It is created in RequestHelper on the requesting thread,
 * and the no-argument Handler constructor binds to that thread's Looper.
 */
package com.jalnedex.leader.loader;

import android.os.Handler;
import android.os.Message;

/**
 * Http响应的成功、异常处理器。处理服务器返回的结果/异常，在Handler所在线程中执行回调方法
 */
class ResponseHandler extends Handler {

    private LoadCallback listener;

    ResponseHandler(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 404 maps to a URL error and 100 to a network error; 200 with a string body maps to
        // success, and 200 with a null body maps to a service error. Any other code produces no
        // outcome call.
        if (msg.what == 404) {
            if (listener != null) {
                listener.onUrlError("" + msg.what, "");
            }
        } else if (msg.what == 100) {
            if (listener != null) {
                listener.onNetworkError("" + msg.what, "");
            }
        } else if (msg.what == 200) {
            String response = (String) msg.obj;
            if (response != null) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            } else {
                if (listener != null) {
                    listener.onServiceError("" + msg.what, "No response received from the server");
                }
            }
        }
        // Runs after every message, including unrecognized codes, so finish always follows
        // whatever outcome was reported.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
