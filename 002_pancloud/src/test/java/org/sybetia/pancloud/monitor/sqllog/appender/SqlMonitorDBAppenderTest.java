/*
 * Tests SqlMonitorDBAppender, which splits a message on #-# into IP, elapsed time, statement, SQL,
 * parameters and threshold, and turns it into a SqlMonitorLog for a log service. The first test
 * goes through an ordinary logger call and waits on RecordingSqlExecuteLogService. The others call
 * messageToObj directly or drive a started appender by hand.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.sybetia.pancloud.monitor.sqllog.domain.SqlMonitorLog;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;

public class SqlMonitorDBAppenderTest {

	@Test
	public void loggedMessageArrivesAsRecord() throws Exception {
		RecordingSqlExecuteLogService.RECORDS.clear();
		// Elapsed 1500 against a threshold of 1000 gives an overTime of 500. The newline in the
		// SQL becomes a space, and the PassWord value is masked to *.
		LoggerFactory.getLogger("MONITOR_SQL.orderDao").info("127.0.0.1#-#1500#-#OrderDao.find#-#select *\n from t#-#{\"PassWord\":\"secret1\",\"id\":\"7\"}#-#1000");
		SqlMonitorLog log = RecordingSqlExecuteLogService.RECORDS.poll(10, TimeUnit.SECONDS);
		assertNotNull(log);
		assertNotNull(log.getId());
		assertEquals("127.0.0.1", log.getClientIp());
		assertEquals(Long.valueOf(1500), log.getElapsed());
		assertEquals("OrderDao.find", log.getStatementName());
		assertEquals("select *  from t", log.getBoundSql());
		assertEquals("{\"PassWord\":\"*\",\"id\":\"7\"}", log.getParameters());
		assertEquals(Long.valueOf(500), log.getOverTime());
	}

	@Test
	public void parametersAreAbsentOrMaskedByTheConfiguredPattern() {
		SqlMonitorDBAppender appender = new SqlMonitorDBAppender();
		// Only five segments are given here. The empty elapsed stays null, and the literal text
		// null yields no parameters.
		SqlMonitorLog log = appender.messageToObj("ip#-##-#s#-#select 1#-#null");
		assertNull(log.getElapsed());
		assertEquals("select 1", log.getBoundSql());
		assertNull(log.getParameters());

		// The groups around the value are kept and the middle one is starred, so now pin is masked
		// and password is left as it is.
		appender.setPassWordRegexStr("(\"pin\":\")(\\w+?)(\")");
		log = appender.messageToObj("ip#-#1#-#s#-#select 1#-#{\"pin\":\"4321\",\"password\":\"x\"}");
		assertEquals("{\"pin\":\"*\",\"password\":\"x\"}", log.getParameters());
	}

	@Test
	public void tooManySegmentsFallBackToTheWholeMessage() {
		// six segments are not fewer than the default splitMaxSize of 6
		String msg = "ip#-#20#-#s#-#select 1#-#p#-#10";
		// Even with too many segments the first three are parsed, but the whole message becomes
		// the SQL, and parameters and overTime stay null.
		SqlMonitorLog log = new SqlMonitorDBAppender().messageToObj(msg);
		assertEquals("ip", log.getClientIp());
		assertEquals(Long.valueOf(20), log.getElapsed());
		assertEquals("s", log.getStatementName());
		assertEquals(msg, log.getBoundSql());
		assertNull(log.getParameters());
		assertNull(log.getOverTime());
	}

	@Test
	public void truncatesAtByteLimits() {
		SqlMonitorDBAppender appender = new SqlMonitorDBAppender();
		// With these limits the SQL keeps its first 10 characters and the parameters their first
		// 4.
		appender.setBoundSqlLength(10);
		appender.setParametersLength(4);
		SqlMonitorLog log = appender.messageToObj("ip#-#1#-#s#-#select * from t#-#abcdefg");
		assertEquals("select * f", log.getBoundSql());
		assertEquals("abcd", log.getParameters());

		String msg = "ip#-#1#-#s#-#select 1#-#p#-#10";
		// The whole-message fallback is cut as well: characters 0 to 9 go to the SQL and 10 to 13
		// to the parameters.
		log = appender.messageToObj(msg);
		assertEquals(msg.substring(0, 10), log.getBoundSql());
		assertEquals(msg.substring(10, 14), log.getParameters());
	}

	@Test
	public void messageWithoutSeparatorIsStoredWholeAndABadElapsedIsDropped() {
		RecordingSqlExecuteLogService.RECORDS.clear();
		SqlMonitorDBAppender appender = new SqlMonitorDBAppender();
		appender.setLogService(new RecordingSqlExecuteLogService());
		appender.setContext((LoggerContext) LoggerFactory.getILoggerFactory());
		appender.start();
		Logger logger = (Logger) LoggerFactory.getLogger("test");
		appender.doAppend(new LoggingEvent("test", logger, Level.INFO, "no separator", null, null));
		// poll without a timeout works here because the record arrives before doAppend returns.
		SqlMonitorLog log = RecordingSqlExecuteLogService.RECORDS.poll();
		assertNotNull(log);
		assertEquals("no separator", log.getBoundSql());
		assertNull(log.getElapsed());
		// x1 is not a number, so this message produces no record at all.
		appender.doAppend(new LoggingEvent("test", logger, Level.INFO, "ip#-#x1#-#s", null, null));
		assertTrue(RecordingSqlExecuteLogService.RECORDS.isEmpty());
	}
}
