/*
 * Contract for sending raw bytes to an address and returning a response.
 */
package org.sybetia.pancloud.socket.invoker;

public interface ISocketInvoker {
	SocketResponse invoke(byte[] data,String ipAddr) throws SocketInvokeException;
}
