/*
 * Consumes JMS messages from one destination and passes each text or object payload to the
 * injected handler. Spring sets the connection factory, destination, handler and optional
 * concurrency through setters, then calls afterPropertiesSet. That call builds, initializes and
 * starts a listener container that calls onMessage on this object. Sessions are transacted, so an
 * exception from onMessage rolls back the receipt. Destroy shuts the container down.
 */
package org.sybetia.pancloud.messageframework;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.listener.DefaultMessageListenerContainer;

public class MessageReceiver implements MessageListener,InitializingBean,DisposableBean {
	private static final Logger logger=LoggerFactory.getLogger(MessageReceiver.class);
	private ConnectionFactory connectionFactory;
	private Destination destination;
	private IMessageHandler messageHandler;
	/**
	 * Consumer range in the container's "min-max" form: at least 10 and up to 20 concurrent
	 * consumers.
	 */
	private String concurrency="10-20";
	private DefaultMessageListenerContainer container;

	public ConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}

	public void setConnectionFactory(ConnectionFactory connectionFactory) {
		this.connectionFactory = connectionFactory;
	}

	public Destination getDestination() {
		return destination;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}

	public IMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setMessageHandler(IMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public String getConcurrency() {
		return concurrency;
	}

	public void setConcurrency(String concurrency) {
		this.concurrency = concurrency;
	}

	@Override
	public void onMessage(Message msg) {
		try {
			if (msg instanceof TextMessage) {
				String text=((TextMessage)msg).getText();
				logger.debug("receive "+text);
				messageHandler.handleMessage(text);
			}
			else if (msg instanceof ObjectMessage) {
				Serializable objMsg=((ObjectMessage)msg).getObject();
				logger.debug("receive "+objMsg);
				messageHandler.handleMessage(objMsg);
			}
		} catch(Throwable e) {
			logger.error(e.getMessage(),e);
			//抛出使事务会话回滚，消息重新投递
			throw new RuntimeException(e);
		}
	}

	@Override
	public void afterPropertiesSet() {
		container=new DefaultMessageListenerContainer();
		container.setConnectionFactory(connectionFactory);
		container.setDestination(destination);
		container.setMessageListener(this);
		// Commit depends on onMessage returning normally, which the rethrow in onMessage relies
		// on.
		container.setSessionTransacted(true);
		container.setConcurrency(concurrency);
		// The container is built by hand rather than as a bean, so it must be validated and
		// initialized here before start.
		container.afterPropertiesSet();
		container.start();
		logger.info(destination.toString()+" receiver started");
	}

	@Override
	public void destroy() {
		// The container exists only if afterPropertiesSet ran.
		if (container!=null) {
			container.destroy();
			logger.info(destination.toString()+" receiver stoped");
		}
	}

}
