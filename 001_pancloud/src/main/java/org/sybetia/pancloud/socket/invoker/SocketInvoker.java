/*
 * Performs one request-reply exchange over a new TCP connection to the configured port at the
 * given address. It writes the whole request, collects every byte the host sends until the host
 * closes its side, and returns those bytes in a SocketResponse. An I/O failure, including a
 * refused connection, is rethrown as SocketInvokeException.
 */
package org.sybetia.pancloud.socket.invoker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketInvoker implements ISocketInvoker {
	private static final Logger logger=LoggerFactory.getLogger(SocketInvoker.class);
	private int port;

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	//发送报文，读取主机返回直到主机关闭连接
	@Override
	public SocketResponse invoke(byte[] data,String ipAddr) throws SocketInvokeException {
		Socket socket=null;
		try {
			socket=new Socket(ipAddr,port);
			socket.getOutputStream().write(data);
			socket.getOutputStream().flush();
			InputStream in=socket.getInputStream();
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buffer=new byte[1024];
			int count;
			while ((count=in.read(buffer))!=-1)
				out.write(buffer,0,count);
			logger.debug(ipAddr+":"+port+" returned "+out.size()+" bytes");
			return new SocketResponse(out.toByteArray());
		} catch(IOException e) {
			throw new SocketInvokeException(e);
		} finally {
			if (socket!=null) {
				try {
					socket.close();
				} catch(IOException e) {
					// A close failure is only logged, so it cannot replace the response or an
					// exception already under way.
					logger.warn(e.getMessage());
				}
			}
		}
	}

}
