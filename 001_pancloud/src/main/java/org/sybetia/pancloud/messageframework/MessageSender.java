/*
 * Sends message payloads to one JMS destination through a JmsTemplate built from the injected
 * connection factory. Both setters must run before afterPropertiesSet, which Spring calls after
 * injection and the test calls by hand. sendMessage only works after that, because the template is
 * created there.
 */
package org.sybetia.pancloud.messageframework;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsTemplate;

public class MessageSender implements IMessageSender,InitializingBean {
	private static final Logger logger=LoggerFactory.getLogger(MessageSender.class);
	private ConnectionFactory connectionFactory;
	private Destination destination;
	private JmsTemplate jmsTemplate;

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

	@Override
	public void afterPropertiesSet() {
		// The template captures the factory and destination now, so calling a setter afterwards
		// does not change where messages go.
		jmsTemplate=new JmsTemplate(connectionFactory);
		jmsTemplate.setDefaultDestination(destination);
	}

	//String以TextMessage发送，其他Serializable以ObjectMessage发送
	@Override
	public void sendMessage(MessageVO msgVO) throws JmsException {
		// The payload is read once into a final local so that the session callback can capture it.
		final Serializable content=msgVO.getContent();
		logger.debug("send "+content);
		jmsTemplate.send(session -> content instanceof String ? session.createTextMessage((String)content) : session.createObjectMessage(content));
	}

}
