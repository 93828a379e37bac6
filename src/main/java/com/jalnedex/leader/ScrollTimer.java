package com.jalnedex.leader;

import android.os.Handler;

import java.util.Timer;

/**
 * Owns a Timer thread only while a ScrollTask is scheduled; at most one is scheduled at a time.
 */
class ScrollTimer {
	private Timer timer;
	private ScrollTask scrollTask;

	final PullToRefreshLayout layout;
	private Handler handler;

	public ScrollTimer(PullToRefreshLayout layout, Handler handler) {
		this.layout = layout;
		this.handler = handler;
	}

	public void stopScroll() {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void startScroll(long period) {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTask(this, handler);
		if (timer == null) {
			timer = new Timer();
		}
		// The first tick fires immediately, then every period milliseconds.
		timer.schedule(scrollTask, 0, period);
	}

}
