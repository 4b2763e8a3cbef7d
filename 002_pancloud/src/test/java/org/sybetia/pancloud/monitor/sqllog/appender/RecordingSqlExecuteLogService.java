/*
 * Keeps every record it receives in a static queue. A test can then read records written through
 * an appender instance it does not hold, and wait for them with poll.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.sybetia.pancloud.monitor.sqllog.domain.SqlMonitorLog;
import org.sybetia.pancloud.monitor.sqllog.service.ISqlExecuteLogService;

/**
 * The caller's log service in the tests: keeps what it is given.
 */
public class RecordingSqlExecuteLogService implements ISqlExecuteLogService {
	/**
	 * Shared by all instances, so each test clears it before use.
	 */
	static final BlockingQueue<SqlMonitorLog> RECORDS = new LinkedBlockingQueue<SqlMonitorLog>();

	public void insertRecord(SqlMonitorLog sqlLogRecord) {
		RECORDS.add(sqlLogRecord);
	}

	public void insertRecords(List<SqlMonitorLog> sqlLogRecords) {
		RECORDS.addAll(sqlLogRecords);
	}
}
