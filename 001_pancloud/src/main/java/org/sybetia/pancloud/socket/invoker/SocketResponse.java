/*
 * Carries the bytes a host returned to SocketInvoker, as read.
 */
package org.sybetia.pancloud.socket.invoker;

public class SocketResponse {
	//主机返回的全部字节
	private byte[] data;

	public SocketResponse(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

}
