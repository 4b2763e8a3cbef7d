/*
 * Default length rule that MessageManager can apply to fill the length header before marshalling.
 */
package org.sybetia.pancloud.socket.message;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultMessageLengthStrategy implements IMessageLengthStrategy {
	private static final Logger logger=LoggerFactory.getLogger(DefaultMessageLengthStrategy.class);

	//等于包头+包体的长度，这里不包括"报文长度"字段的长度
	@Override
	public int calculateLength(MessageDescriptor messageDescriptor,Map<String,String> headers,Map<String,String> body) throws UnsupportedEncodingException {
		int headerLength=messageDescriptor.getHeaderLength();
		logger.info("headerLength: "+headerLength);
		int length=headerLength+messageDescriptor.getBodyLength(body);
		// Example: headers 6+4+10=20 with a 6-wide length field and a 30-byte body give 44; an
		// unset length field name throws.
		length-=messageDescriptor.getHeaderDescriptor().getLengthField().getLength();
		return length;
	}

}
