/*
 * Names each pool thread with a shared counter starting at 0; the atomic increment keeps numbers
 * distinct across threads.
 */
package com.jalnedex.leader.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;


class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger counter = new AtomicInteger();

	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "MyThreadPool thread:"
				+ counter.getAndIncrement());
	}

}
