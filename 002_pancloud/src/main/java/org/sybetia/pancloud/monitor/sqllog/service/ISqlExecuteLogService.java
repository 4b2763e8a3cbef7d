/*
 * Declares the service for storing SQL execution log records, either one SqlMonitorLog at a time
 * or a list in one call.
 */
package org.sybetia.pancloud.monitor.sqllog.service;

import java.util.List;

import org.sybetia.pancloud.monitor.sqllog.domain.SqlMonitorLog;

public interface ISqlExecuteLogService {
	/**
	 * 添加一条SQL执行日志记录
	 * 
	 * @param sqlLogRecord
	 */
	public void insertRecord(SqlMonitorLog sqlLogRecord);

	
	/**
	 * 添加一组SQL执行日志记录
	 * 
	 * @param sqlLogRecords
	 */
	public void insertRecords(List<SqlMonitorLog> sqlLogRecords);
}
