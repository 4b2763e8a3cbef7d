/*
 * Tests ThreadPoolAsyncAppender with an attached appender. All 200 events from four threads must
 * arrive, with stop returning within two seconds. Stop must also give up on a worker stuck in a
 * 60-second append once the 100 ms shutdown timeout passes. Finally, with the threshold above
 * capacity, an INFO event is dropped while a WARN event gets through.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.read.ListAppender;

public class ThreadPoolAsyncAppenderTest {

	/**
	 * Both appenders share the logger context, and the target is started before it is attached
	 * because a stopped appender records nothing.
	 */
	private static ListAppender<ILoggingEvent> attachTarget(ThreadPoolAsyncAppender async) {
		LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		ListAppender<ILoggingEvent> target = new ListAppender<ILoggingEvent>();
		target.setContext(context);
		target.start();
		async.setContext(context);
		async.addAppender(target);
		return target;
	}

	@Test
	public void eventsFromSeveralThreadsReachTheAttachedAppender() throws Exception {
		ThreadPoolAsyncAppender async = new ThreadPoolAsyncAppender();
		ListAppender<ILoggingEvent> target = attachTarget(async);
		async.start();
		final Logger logger = (Logger) LoggerFactory.getLogger("async.test");
		// With additivity off and its own level, this logger sends events only to the async
		// appender and not to any root appenders.
		logger.setAdditive(false);
		logger.setLevel(Level.INFO);
		logger.addAppender(async);

		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < 4; i++) {
			threads.add(new Thread(() -> {
				for (int j = 0; j < 50; j++) {
					logger.warn("event {}", j);
				}
			}));
		}
		for (Thread thread : threads) {
			thread.start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		long begin = System.currentTimeMillis();
		// All 200 events are checked right after this call, so stop must deliver the backlog
		// before it returns.
		async.stop();
		assertTrue(System.currentTimeMillis() - begin < 2000);
		assertEquals(200, target.list.size());
	}

	/**
	 * The JUnit timeout fails the test if stop waits out the whole 60-second sleep.
	 */
	@Test(timeout = 10000)
	public void stopForcesAWorkerThatOutlastsTheShutdownTimeOut() throws Exception {
		ThreadPoolAsyncAppender async = new ThreadPoolAsyncAppender();
		async.setContext((LoggerContext) LoggerFactory.getILoggerFactory());
		final CountDownLatch appending = new CountDownLatch(1);
		AppenderBase<ILoggingEvent> slow = new AppenderBase<ILoggingEvent>() {
			protected void append(ILoggingEvent event) {
				appending.countDown();
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
				}
			}
		};
		slow.setContext(async.getContext());
		slow.start();
		async.addAppender(slow);
		async.setShutdownTimeOut(100);
		async.start();
		async.doAppend(new LoggingEvent("test", (Logger) LoggerFactory.getLogger("async.slow"), Level.WARN, "slow", null, null));
		// Waiting on the latch ensures the worker is already inside the slow append when stop is
		// called.
		appending.await();
		async.stop();
	}

	@Test
	public void infoIsDroppedWhenTheQueueIsNearlyFull() throws Exception {
		ThreadPoolAsyncAppender async = new ThreadPoolAsyncAppender();
		ListAppender<ILoggingEvent> target = attachTarget(async);
		async.setQueueSize(10);
		// more than the capacity: the queue always counts as nearly full
		async.setDiscardingThreshold(11);
		async.start();
		Logger logger = (Logger) LoggerFactory.getLogger("async.discard");
		async.doAppend(new LoggingEvent("test", logger, Level.INFO, "info", null, null));
		async.doAppend(new LoggingEvent("test", logger, Level.WARN, "warn", null, null));
		async.stop();
		// The INFO event was dropped and the WARN event was delivered before stop returned.
		assertEquals(1, target.list.size());
		assertEquals("warn", target.list.get(0).getMessage());
	}
}
