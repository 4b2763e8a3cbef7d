/*
 * Hooks for SpringAsyncAppenderBase that run its work on a thread pool. startWorkThread submits
 * threadSize Worker tasks to a fixed pool of that size, and stopWorkThread shuts the pool down
 * within shutdownTimeOut milliseconds. isDiscardable marks events at INFO and below as droppable,
 * and preprocess freezes each event before another thread reads it.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步Appender，使用线程池管理工作线程
 * 
 */
public class ThreadPoolAsyncAppender extends SpringAsyncAppenderBase<ILoggingEvent>{
	Logger logger = LoggerFactory.getLogger(ThreadPoolAsyncAppender.class);
	
	boolean includeCallerData = false;
	
	 //允许初始化线程池中具有的线程数
	 int threadSize = 2;
	//关闭线程池时等待的时间(毫秒)
	 int shutdownTimeOut = 20000; 

	 //线程池
	 ExecutorService executorService = null;

	 /**
	 * 启动工作线程，即创建线程任务
	 */
	@Override
	protected void startWorkThread(){
		// The pool size equals the task count, so each Worker gets its own pool thread; threadSize
		// must be set before this runs.
		executorService = Executors.newFixedThreadPool(threadSize);
		for(int i= 0;i < threadSize ;i++){
			Worker worker = new Worker();
			worker.setDaemon(true);
			worker.setName("SqlMonitorAsyncAppender-worker-"+i);
			executorService.execute(worker);
		}
	}
	
	
	@Override
	protected void stopWorkThread(){
		try {
			synchronized (this) {
				executorService.shutdown();
				try {
					// After shutdown() the pool takes no new tasks; tasks still running when the
					// timeout ends are interrupted by shutdownNow().
					if (!executorService.awaitTermination(shutdownTimeOut,TimeUnit.MILLISECONDS)) {
						   logger.debug("force close work thread pool");
						   //仍有线程在执行的立即结束
						   executorService.shutdownNow();				
					}
				} catch (InterruptedException e) {
						logger.warn("close thread pool failed" + e);
						//等待被中断时立即结束，并保留中断状态
						executorService.shutdownNow();
						Thread.currentThread().interrupt();
				} 
			}

		} catch (Throwable e) {
			logger.warn("destroy error " + e);
		}
	}

	/**INFO及以下级别的事件可丢弃*/
	@Override
		protected boolean isDiscardable(ILoggingEvent event) {
			Level level = event.getLevel();
			// TRACE, DEBUG and INFO are at or below INFO_INT; WARN and ERROR are kept.
			return level.toInt() <= Level.INFO_INT;
	}

	@Override
	protected void preprocess(ILoggingEvent eventObject) {
		// This captures the formatted message, thread name and MDC while still on the logging
		// thread. Caller data needs a stack walk, so it is taken only when includeCallerData is
		// set.
		eventObject.prepareForDeferredProcessing();
		if (includeCallerData)
			eventObject.getCallerData();
	}


	public boolean isIncludeCallerData() {
		return includeCallerData;
	}

	public void setIncludeCallerData(boolean includeCallerData) {
		this.includeCallerData = includeCallerData;
	}


	public int getThreadSize() {
		return threadSize;
	}


	public void setThreadSize(int threadSize) {
		this.threadSize = threadSize;
	}


	public int getShutdownTimeOut() {
		return shutdownTimeOut;
	}


	public void setShutdownTimeOut(int shutdownTimeOut) {
		this.shutdownTimeOut = shutdownTimeOut;
	}
	
}
