/*
 * TimerTask that posts one empty message to the handler per run, moving each scroll step onto the
 * handler's thread.
 */
package com.jalnedex.leader;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTask extends TimerTask {
	final ScrollTimer timer;
	private Handler handler;

	public ScrollTask(ScrollTimer timer, Handler handler) {
		this.timer = timer;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.obtainMessage().sendToTarget();
	}
}
