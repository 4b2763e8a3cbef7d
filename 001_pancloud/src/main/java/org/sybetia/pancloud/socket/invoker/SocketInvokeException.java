/*
 * Checked exception wrapping any underlying socket invocation failure.
 */
package org.sybetia.pancloud.socket.invoker;

public class SocketInvokeException extends Exception {
	private static final long serialVersionUID = 4919191276125911239L;

	public SocketInvokeException(Exception e) {
		super(e);
	}
}
