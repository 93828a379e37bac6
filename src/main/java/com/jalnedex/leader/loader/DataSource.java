/*
 * Contract for asynchronously loading one object by id, or one page of a list, with results
 * reported through callbacks.
 */
package com.jalnedex.leader.loader;

import java.util.Map;

public interface DataSource {

    public void getObject(String id, Map params, ObjectCallback callback);

    public void getList(Map params, int offset, int size, ListCallback callback);
}
