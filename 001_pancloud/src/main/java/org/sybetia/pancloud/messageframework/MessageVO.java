/*
 * Holds one message payload, set at construction, that MessageSender reads and sends.
 */
package org.sybetia.pancloud.messageframework;

import java.io.Serializable;

public class MessageVO {
	//String以TextMessage发送，其他Serializable以ObjectMessage发送
	private final Serializable content;

	public MessageVO(Serializable content) {
		this.content = content;
	}

	public Serializable getContent() {
		return content;
	}

}
