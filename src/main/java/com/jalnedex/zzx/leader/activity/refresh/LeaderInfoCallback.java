/*
 * Receives leader info, or null when the fetch or the parse failed.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import com.jalnedex.zzx.leader.model.LeaderInfo;

public abstract class LeaderInfoCallback {

    public abstract void onLeaderInfo(LeaderInfo info);
}
