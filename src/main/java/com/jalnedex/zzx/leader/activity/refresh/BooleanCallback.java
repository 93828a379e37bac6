/*
 * Receives a yes/no outcome; TemplateUpdateHandler passes false when no response arrived.
 */
package com.jalnedex.zzx.leader.activity.refresh;

public abstract class BooleanCallback {

    public abstract void onResult(boolean success);
}
