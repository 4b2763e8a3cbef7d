/*
 * Holds one SQL monitoring record. The appender tests fill it from a log message holding client
 * IP, elapsed time, statement name, bound SQL, parameters and a threshold, where overTime is
 * elapsed minus threshold, e.g. 1500 - 1000 = 500.
 */
package org.sybetia.pancloud.monitor.sqllog.domain;

/**
 * SQL执行监控日志记录
 */
public class SqlMonitorLog {
	private Long id;
	//客户端IP
	private String clientIp;
	//执行耗时
	private Long elapsed;
	private String statementName;
	private String boundSql;
	private String parameters;
	//超出阈值的时间，未超出时为负数
	private Long overTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Long getElapsed() {
		return elapsed;
	}

	public void setElapsed(Long elapsed) {
		this.elapsed = elapsed;
	}

	public String getStatementName() {
		return statementName;
	}

	public void setStatementName(String statementName) {
		this.statementName = statementName;
	}

	public String getBoundSql() {
		return boundSql;
	}

	public void setBoundSql(String boundSql) {
		this.boundSql = boundSql;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public Long getOverTime() {
		return overTime;
	}

	public void setOverTime(Long overTime) {
		this.overTime = overTime;
	}
}
