/*
 * Logback appender that turns each SQL-monitor message into a SqlMonitorLog record and stores it
 * through ISqlExecuteLogService. start() silences the logger named by skipLoggerName. append()
 * then calls messageToObj(), which flattens whitespace, splits the text on logMsgRegexStr and
 * fills the record by position, using subString() to cut text to byte limits and replacePassword()
 * to mask passwords. logService must be set before events arrive, and a failure on one event is
 * logged and that event is dropped.
 */
package org.sybetia.pancloud.monitor.sqllog.appender;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sybetia.pancloud.monitor.sqllog.domain.SqlMonitorLog;
import org.sybetia.pancloud.monitor.sqllog.service.ISqlExecuteLogService;
import org.sybetia.pancloud.utils.StringUtils;
import org.sybetia.pancloud.utils.UUIDUtils;

public class SqlMonitorDBAppender extends AppenderBase<LoggingEvent>{
	Logger logger = LoggerFactory.getLogger(SqlMonitorDBAppender.class);
	
	/**
	 * The logback context this appender belongs to, taken in start(): while logback is still
	 * configuring itself, LoggerFactory does not yet return it.
	 */
	private LoggerContext context;
	//日志写入服务
	private ISqlExecuteLogService logService;
	//过滤
	private int parametersLength = 2000;
	private int boundSqlLength = 2000;
	private String logMsgRegexStr = "#-#";
	/**
	 * Group 1 matches a quoted password key followed by ":", with each letter in either case.
	 * Group 2 matches the word-character value and group 3 its closing quote; replacePassword
	 * keeps groups 1 and 3 and replaces only group 2.
	 */
	private String passWordRegexStr = "(\"[p|P]{1}[a|A]{1}[s|S]{2}[w|W]{1}[o|O]{1}[r|R]{1}[d|D]{1}\":\")(\\w+?)(\")";
	private String passWordRepVal = "*";
	private String blankRegex = "\\s";//去掉空白符，空格换行符
	private String blankReplacement = " ";//将空白符，换行符改为空格
	private Pattern passWordRegex = Pattern.compile(passWordRegexStr);
	
	/**
	 * start() sets this logger to OFF, so nothing logged through it is written.
	 */
	private String skipLoggerName = "MONITOR_SQL.org.sybetia.ibank.common.dao.SqlMonitorLogDao";
	
	/**
	 * A split counts as structured only with 2 to splitMaxSize - 1 parts, which is 2 to 5 by
	 * default; a six-part message therefore goes to the fallback branch unless this is raised.
	 */
	private int splitMaxSize = 6;//切分sql，sql切分后段数须小于该值
	/**
	 * getLevel() returns null when the skip logger has no level of its own, so the debug line may
	 * print null.
	 */
	public void start(){
		super.start();
		context = (LoggerContext)getContext();
		ch.qos.logback.classic.Logger skipLogger = context.getLogger(skipLoggerName);
		Level oldLevel = skipLogger.getLevel();
		skipLogger.setLevel(Level.OFF);
		logger.debug("skipLogger level is " + oldLevel + " , set Level.OFF");
	}
	
	protected void append(LoggingEvent eventObject) {
		try{
			SqlMonitorLog log = messageToObj(eventObject.getFormattedMessage());
			if(log != null){
				logService.insertRecord(log);
			}
		} catch (Throwable e) {
			logger.error("write sql monitor error:" + e  + "\t,formattedMessage:" + (eventObject == null ? null : eventObject.getFormattedMessage()));
		}
	}

	/**log对象转换，根据存入格式#-# 分隔符拆分合并：clientIp、elapsed、statementName、boundSql、parameters、overTime***/
	public SqlMonitorLog messageToObj(String msg){
		SqlMonitorLog log = null;
		if(!StringUtils.isEmpty(msg)){
			log = new SqlMonitorLog();
			// Each whitespace character, newlines included, becomes one space before splitting, so
			// the stored SQL sits on one line; runs of whitespace are not merged.
			msg = msg.replaceAll(blankRegex, blankReplacement);//去掉空白符，空格换行符
			String[] msgArray = msg.split(logMsgRegexStr);
			if(msgArray != null && msgArray.length > 1 && msgArray.length < splitMaxSize){
				log.setId(UUIDUtils.getUniqueLong());
				for(int i = 0; i < msgArray.length; i++){
					switch(i){
						case 0:
							log.setClientIp(msgArray[0]);
							break;
						case 1:
							if(!StringUtils.isEmpty(msgArray[1])){
								log.setElapsed(Long.parseLong(msgArray[1]));
							}
							break;
						case 2:
							log.setStatementName(msgArray[2]);
							break;
						case 3:
							try{
								msgArray[3] = msgArray[3].replaceAll(blankRegex, blankReplacement);
								log.setBoundSql(subString(msgArray[3],boundSqlLength));
							}catch(Exception e){
								logger.warn("SqlMonitorLog id:" + log.getId() + " subString BOUND_SQL error :"  + msgArray[3]);
								log.setBoundSql("set sql error");
							}
							break;
						case 4:
							if(!StringUtils.isEmpty(msgArray[4]) && !"null".equalsIgnoreCase(msgArray[4])){
								try{
									log.setParameters(subString(msgArray[4],parametersLength));
									log.setParameters(replacePassword(log.getParameters()));
								}catch(Exception e){
									logger.warn("SqlMonitorLog id:" + log.getId() + " subString PARAMETERS error :"  + msgArray[4]);
									log.setParameters("set Parameters error");
								}
							}
							break;
						case 5:
							if(!StringUtils.isEmpty(msgArray[5]) && log.getElapsed() != null){
								// This runs only when elapsed was parsed: elapsed 35 with a sixth
								// part of 20 gives overTime 15.
								Long overTime = log.getElapsed() - Long.parseLong(msgArray[5]);
								log.setOverTime(overTime);
							}
							break;
						default :
							break;
					}
				}
			}else{
				//若拆分失败，再按原本格式读取，即 clientIp,elapsed,mappedStatementName,boundSql,parameterObject
					int length = msg.getBytes().length;
					logger.debug("split msg error , msg length is " + length);
					log.setId(UUIDUtils.getUniqueLong());
					// With no separator, msgArray[0] is the whole message, so clientIp holds all
					// of it.
					log.setClientIp(msgArray[0]);
					//没有分隔符时只有一段，elapsed和statementName留空
					if(msgArray.length > 1 && !StringUtils.isEmpty(msgArray[1])){
						log.setElapsed(Long.parseLong(msgArray[1]));
					}
					if(msgArray.length > 2){
						log.setStatementName(msgArray[2]);
					}
					// The unsplit message, separators included, is spread across both fields. With
					// the default limits, a 2500-byte message puts bytes 0 to 1999 in boundSql and
					// bytes 2000 to 2499 in parameters; a 5000-byte message ends parameters at
					// byte 3999.
					if(length > boundSqlLength){
						log.setBoundSql(subString(msg, boundSqlLength));
						if(length > boundSqlLength + parametersLength){
							log.setParameters(subString(msg, boundSqlLength, parametersLength));
						}else{
							log.setParameters(subString(msg, boundSqlLength, length - boundSqlLength));
						}
					}else{
						log.setBoundSql(subString(msg, length));
					}
				
			}
		}
		
		return log; 
	}
	
	/**对登录执行的Sql进行脱敏***/
	private String replacePassword(String srcStr){
		if(!StringUtils.isEmpty(srcStr)){
			Matcher regexMatcher = passWordRegex.matcher(srcStr);
			StringBuffer sb = new StringBuffer();
			while (regexMatcher.find()){
				regexMatcher.appendReplacement(sb, regexMatcher.group(1) + passWordRepVal + regexMatcher.group(3));
			}
			regexMatcher.appendTail(sb);
			return sb.toString();
		}
		return null;
	}
	
	//校验字节长度，控制Parameter长度在数据库CLOB范围内
	private String subString(String src,int limit) {
		return subString(src, 0, limit);
	}
	/**
	 * Limits count bytes in the default charset, not characters. The copy takes limit bytes from
	 * srcPos, so srcPos + limit must stay within the byte length. Null, or text of at most limit
	 * bytes, is returned whole.
	 */
	private String subString(String src,int srcPos,int limit) {
		if(src != null){
			byte[] strByte = src.getBytes();
			if (strByte.length > limit) {
				byte[] desc = new byte[limit];
				System.arraycopy(strByte, srcPos, desc, 0, desc.length);
				return new String(desc);
			}
		}
		return src;
	}

	public int getParametersLength() {
		return parametersLength;
	}

	public void setParametersLength(int parametersLength) {
		this.parametersLength = parametersLength;
	}

	public int getBoundSqlLength() {
		return boundSqlLength;
	}

	public void setBoundSqlLength(int boundSqlLength) {
		this.boundSqlLength = boundSqlLength;
	}

	public String getLogMsgRegexStr() {
		return logMsgRegexStr;
	}

	public void setLogMsgRegexStr(String logMsgRegexStr) {
		this.logMsgRegexStr = logMsgRegexStr;
	}

	public String getPassWordRegexStr() {
		return passWordRegexStr;
	}

	public void setPassWordRegexStr(String passWordRegexStr) {
		this.passWordRegexStr = passWordRegexStr;
		this.passWordRegex = Pattern.compile(passWordRegexStr);
	}
	
	public String getPassWordRepVal() {
		return passWordRepVal;
	}
	

	public void setPassWordRepVal(String passWordRepVal) {
		this.passWordRepVal = passWordRepVal;
	}
	

	public String getBlankRegex() {
		return blankRegex;
	}

	public void setBlankRegex(String blankRegex) {
		this.blankRegex = blankRegex;
	}

	public String getBlankReplacement() {
		return blankReplacement;
	}

	public void setBlankReplacement(String blankReplacement) {
		this.blankReplacement = blankReplacement;
	}

	public ISqlExecuteLogService getLogService() {
		return logService;
	}
	
	public void setLogService(ISqlExecuteLogService logService) {
		this.logService = logService;
	}

	public void setSkipLoggerName(String skipLoggerName) {
		this.skipLoggerName = skipLoggerName;
	}

	public void setSplitMaxSize(int splitMaxSize) {
		this.splitMaxSize = splitMaxSize;
	}
}
