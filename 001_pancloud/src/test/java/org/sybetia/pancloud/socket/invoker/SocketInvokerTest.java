/*
 * Tests SocketInvoker against a local server on an ephemeral port. In one test the server reads
 * five bytes, answers OK and closes. In the other, a call to a port that was just released must
 * fail with SocketInvokeException.
 */
package org.sybetia.pancloud.socket.invoker;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class SocketInvokerTest {

	@Test
	public void hostReplyComesBack() throws Exception {
		try (final ServerSocket server=new ServerSocket(0)) {
			Future<String> request=Executors.newSingleThreadExecutor().submit(() -> {
				// Closing the accepted socket at the end of this block is what ends the invoker's
				// read loop.
				try (Socket socket=server.accept()) {
					byte[] data=new byte[5];
					new DataInputStream(socket.getInputStream()).readFully(data);
					socket.getOutputStream().write("OK".getBytes("GBK"));
					return new String(data,"GBK");
				}
			});
			SocketInvoker invoker=new SocketInvoker();
			invoker.setPort(server.getLocalPort());
			SocketResponse response=invoker.invoke("HELLO".getBytes("GBK"),"127.0.0.1");
			assertEquals("OK",new String(response.getData(),"GBK"));
			assertEquals("HELLO",request.get());
		}
	}

	@Test(expected=SocketInvokeException.class)
	public void closedPortFails() throws Exception {
		int port;
		// Binding port 0 and then closing the server yields a port that most likely refuses
		// connections.
		try (ServerSocket server=new ServerSocket(0)) {
			port=server.getLocalPort();
		}
		SocketInvoker invoker=new SocketInvoker();
		invoker.setPort(port);
		invoker.invoke(new byte[] {1},"127.0.0.1");
	}
}
