/*
 * Logback appender base that separates callers from the attached appenders. append runs preprocess
 * in the caller's thread and puts the event on a bounded queue, and a worker thread started by the
 * subclass drains the queue into the attached appenders. start creates the queue and fills in the
 * discard threshold before startWorkThread. stop first marks the appender stopped so the worker
 * can finish the backlog, then calls stopWorkThread and detaches and stops the attached appenders.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.UnsynchronizedAppenderBase;
import ch.qos.logback.core.spi.AppenderAttachable;
import ch.qos.logback.core.spi.AppenderAttachableImpl;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 异步Appender基类：事件放入有界队列，由子类启动的工作线程(Worker)交给挂接的Appender处理
 * 
 */
public abstract class SpringAsyncAppenderBase<E> extends UnsynchronizedAppenderBase<E> implements AppenderAttachable<E>{
	
	//队列容量
	int queueSize = 256;
	//队列剩余容量低于该值时丢弃可丢弃的事件，未设置时取队列容量的五分之一
	int discardingThreshold = -1;
	
	/**
	 * Created by start and null until then.
	 */
	BlockingQueue<E> blockingQueue;
	
	AppenderAttachableImpl<E> aai = new AppenderAttachableImpl<E>();

	/**
	 * 启动工作线程
	 */
	protected abstract void startWorkThread();

	/**
	 * 停止工作线程
	 */
	protected abstract void stopWorkThread();

	/**是否可丢弃，默认都不可丢弃*/
	protected boolean isDiscardable(E eventObject) {
		return false;
	}

	/**入队前的预处理，在调用线程中执行*/
	protected void preprocess(E eventObject) {
	}

	@Override
	public void start() {
		if (isStarted()) {
			return;
		}
		blockingQueue = new ArrayBlockingQueue<E>(queueSize);
		if (discardingThreshold < 0) {
			// With the default queueSize of 256 this gives 51; a threshold set explicitly, even 0,
			// is kept as it is.
			discardingThreshold = queueSize / 5;
		}
		super.start();
		startWorkThread();
	}

	@Override
	public void stop() {
		if (!isStarted()) {
			return;
		}
		//先置为停止，工作线程处理完队列中剩余的事件后结束
		super.stop();
		stopWorkThread();
		aai.detachAndStopAllAppenders();
	}

	@Override
	protected void append(E eventObject) {
		// An event is dropped only if the subclass marks it discardable and fewer free slots
		// remain than the threshold. For example, with 256 slots and a threshold of 51, it is
		// dropped when 50 or fewer slots are left.
		if (blockingQueue.remainingCapacity() < discardingThreshold && isDiscardable(eventObject)) {
			return;
		}
		preprocess(eventObject);
		try {
			// put blocks while the queue is full, so a slow worker holds up logging threads. On
			// interrupt the event is not queued and the interrupt flag is restored.
			blockingQueue.put(eventObject);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void setQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}

	public void setDiscardingThreshold(int discardingThreshold) {
		this.discardingThreshold = discardingThreshold;
	}

	public void addAppender(Appender<E> newAppender) {
		aai.addAppender(newAppender);
	}

	public Iterator<Appender<E>> iteratorForAppenders() {
		return aai.iteratorForAppenders();
	}

	public Appender<E> getAppender(String name) {
		return aai.getAppender(name);
	}

	public boolean isAttached(Appender<E> appender) {
		return aai.isAttached(appender);
	}

	public void detachAndStopAllAppenders() {
		aai.detachAndStopAllAppenders();
	}

	public boolean detachAppender(Appender<E> appender) {
		return aai.detachAppender(appender);
	}

	public boolean detachAppender(String name) {
		return aai.detachAppender(name);
	}

	/**
	 * 工作线程：把队列中的事件交给挂接的Appender，Appender停止且队列取空后结束
	 */
	class Worker extends Thread {

		@Override
		public void run() {
			// Polling continues after stop until the queue is empty, and the 100 ms timeout lets
			// the loop see the stopped state when no events arrive.
			while (isStarted() || !blockingQueue.isEmpty()) {
				try {
					E event = blockingQueue.poll(100, TimeUnit.MILLISECONDS);
					if (event != null) {
						aai.appendLoopOnAppenders(event);
					}
				} catch (InterruptedException e) {
					// An interrupt ends the worker at once, and any events still queued are not
					// delivered.
					break;
				}
			}
		}
	}
}
