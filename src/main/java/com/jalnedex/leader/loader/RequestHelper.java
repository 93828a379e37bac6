/*
 * Runs an HTTP POST task on the shared thread pool and wraps the callback in a ResponseHandler so
 * that results come back through an Android Handler.
 */
package com.jalnedex.leader.loader;

import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;

import java.util.List;

public class RequestHelper {

    public static void sendRequest(String url, List data, LoadCallback callback) {
        ThreadPool.execute(new HttpPostTask(new ResponseHandler(callback), url, data, 0));
    }

}
