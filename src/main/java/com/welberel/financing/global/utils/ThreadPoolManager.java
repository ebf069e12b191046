/*
 * Process-wide singleton that runs submitted tasks on one fixed pool with as many threads as there
 * are available processors. Tasks beyond that count wait in the pool's queue.
 */
package com.welberel.financing.global.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static final ThreadPoolManager sInstance = new ThreadPoolManager();
	private ExecutorService executor;

	private ThreadPoolManager() {
		//newFixedThreadPool创建固定大小的线程池。每次提交一个任务就创建一个线程，直到线程达到线程池的最大大小
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());//建立与CPU核心数相同的线程数
	}

	public static ThreadPoolManager getInstance() {
		return sInstance;
	}

	public void execute(Runnable r) {
		executor.execute(r);
	}
}
