/*
 * Shared pool of five threads. submit queues a task and returns its Future, and tasks beyond five
 * wait in the pool's unbounded queue.
 */
package cn.daldetor.jingcai.httpdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 全局线程池，页面的后台任务都交给它执行
 */
public class MyThreadPool {

	private static ExecutorService pool = Executors.newFixedThreadPool(5);

	public MyThreadPool() {
	}

	public static Future<?> submit(Runnable task) {
		return pool.submit(task);
	}
}
