/*
 * Checks a JMS round trip on an in-memory ActiveMQ broker. A MessageSender puts a String and a
 * HashMap on one queue, and a single-consumer MessageReceiver passes each payload to a handler
 * that collects them. Results are compared as sets, so arrival order does not matter.
 */
package org.sybetia.pancloud.messageframework;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;

public class MessageFrameworkTest {

	@Test
	public void textAndObjectMessagesReachTheHandler() throws Exception {
		ActiveMQConnectionFactory factory=new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false&broker.useJmx=false");
		// Trusting all packages lets the ObjectMessage carrying the HashMap be deserialized on the
		// receiving side.
		factory.setTrustAllPackages(true);
		ActiveMQQueue queue=new ActiveMQQueue("pancloud.test");
		final BlockingQueue<Serializable> received=new LinkedBlockingQueue<Serializable>();

		MessageReceiver receiver=new MessageReceiver();
		receiver.setConnectionFactory(factory);
		receiver.setDestination(queue);
		receiver.setConcurrency("1");
		receiver.setMessageHandler(received::add);
		receiver.afterPropertiesSet();
		try {
			MessageSender sender=new MessageSender();
			sender.setConnectionFactory(factory);
			sender.setDestination(queue);
			sender.afterPropertiesSet();
			HashMap<String,Integer> map=new HashMap<String,Integer>();
			map.put("amount",12);
			sender.sendMessage(new MessageVO("hello"));
			sender.sendMessage(new MessageVO(map));

			Set<Serializable> got=new HashSet<Serializable>();
			// Each poll waits up to ten seconds, and a timeout adds null, which makes the sets
			// differ.
			got.add(received.poll(10,TimeUnit.SECONDS));
			got.add(received.poll(10,TimeUnit.SECONDS));
			Set<Serializable> expected=new HashSet<Serializable>();
			expected.add("hello");
			expected.add(map);
			assertEquals(expected,got);
		} finally {
			// This runs even when an assertion fails, so the receiver is shut down in every
			// outcome.
			receiver.destroy();
		}
	}
}
