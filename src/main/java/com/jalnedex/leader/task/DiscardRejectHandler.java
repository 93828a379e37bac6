/*
 * Rejection policy that silently drops each task the pool refuses, throwing nothing.
 */
package com.jalnedex.leader.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;


class DiscardRejectHandler implements RejectedExecutionHandler {

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
	}

}
