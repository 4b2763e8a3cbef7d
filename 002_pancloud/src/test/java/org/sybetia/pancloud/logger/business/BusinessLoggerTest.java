/*
 * Checks that BusinessLogger writes one line to the logger named business, joining action, user
 * and parameter map with commas. The events are caught in a ListAppender.
 */
package org.sybetia.pancloud.logger.business;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

public class BusinessLoggerTest {

	@Test
	public void logsToBusinessLogger() {
		Logger business = (Logger) LoggerFactory.getLogger("business");
		business.setLevel(Level.INFO);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		business.addAppender(appender);

		new BusinessLogger().log("login", "alice", Collections.singletonMap("channel", "web"));
		assertEquals("login,alice,{channel=web}", appender.list.get(0).getFormattedMessage());
		// Detaching at the end keeps later use of the shared business logger from being captured
		// here.
		business.detachAppender(appender);
	}
}
