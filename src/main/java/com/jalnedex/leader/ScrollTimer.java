package com.jalnedex.leader;

import android.os.Handler;

import java.util.Timer;

/**
 * Owns one Timer thread; at most one ScrollTask is scheduled at a time.
 */
class ScrollTimer {
	private Timer timer;
	private ScrollTask scrollTask;

	final PullToRefreshLayout layout;
	private Handler handler;

	public ScrollTimer(PullToRefreshLayout layout, Handler handler) {
		this.layout = layout;
		this.handler = handler;
		timer = new Timer();
	}

	public void stopScroll() {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
	}

	public void startScroll(long period) {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTask(this, handler);
		// The first tick fires immediately, then every period milliseconds.
		timer.schedule(scrollTask, 0, period);
	}

}
