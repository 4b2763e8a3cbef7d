/*
 * Unchecked error raised when a message field has no value.
 */
package org.sybetia.pancloud.socket.message;

public class MessageException extends RuntimeException {
	private static final long serialVersionUID = -4157882313319702396L;

	public MessageException(String msg) {
		super(msg);
	}

}
