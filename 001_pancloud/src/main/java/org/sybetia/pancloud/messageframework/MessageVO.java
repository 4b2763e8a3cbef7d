package org.sybetia.pancloud.messageframework;

import java.io.Serializable;

public class MessageVO {
	//String以TextMessage发送，其他Serializable以ObjectMessage发送
	private Serializable content;

	public MessageVO() {
	}

	public MessageVO(Serializable content) {
		this.content = content;
	}

	public Serializable getContent() {
		return content;
	}

	public void setContent(Serializable content) {
		this.content = content;
	}

}
