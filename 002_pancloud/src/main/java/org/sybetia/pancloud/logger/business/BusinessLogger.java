/*
 * Spring bean that writes each business action as one INFO line to the logger named business: the
 * action, the user and the map's text, separated by commas.
 */
package org.sybetia.pancloud.logger.business;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 模拟业务类log
 * 
 */
@Component
public class BusinessLogger {
	private static Logger businessLogger = LoggerFactory.getLogger("business");
	
	public void log(String action,String user,Map<?,?> data){
		businessLogger.info("{},{},{}",action,user,data);
	}
}
