/*
 * Process-wide executor shared by all callers through the static execute method.
 */
package com.jalnedex.leader.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

	private static int coreSize = 10;
	private static int maxSize = 200;
	/**
	 * Read as seconds, so idle extra threads live 5000 s.
	 */
	private static int keepAliveSeconds = 5000;
	/**
	 * With a queue of 10, ten core threads run, the next ten tasks wait, further tasks add threads
	 * until 200 run, and beyond that they are discarded.
	 */
	private static BlockingQueue workQueue = new ArrayBlockingQueue(coreSize);
	private static ThreadFactory threadFactory = new NamedThreadFactory();
	private static RejectedExecutionHandler rejectHandler = new DiscardRejectHandler();

	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			ThreadPool.coreSize, ThreadPool.maxSize,
			ThreadPool.keepAliveSeconds, TimeUnit.SECONDS,
			ThreadPool.workQueue, ThreadPool.threadFactory,
			ThreadPool.rejectHandler);

	public static void execute(Runnable task) {
		executor.execute(task);
	}

}
