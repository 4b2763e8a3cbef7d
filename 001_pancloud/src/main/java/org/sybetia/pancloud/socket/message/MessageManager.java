/*
 * Turns header and body value maps into one fixed-layout string that follows a MessageDescriptor.
 * Marshal first lets the optional length strategy write the computed length into the headers map.
 * It then writes every header field and then every body field in declared order. Missing values
 * fall back to each field's default. Fixed-width fields are trimmed or padded to their byte width,
 * while length-0 fields are written as they are.
 */
package org.sybetia.pancloud.socket.message;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageManager {
	private MessageDescriptor messageDescriptor;
	private Map<String,String> headers;
	private Map<String,String> body;
	private IMessageLengthStrategy messageLengthStrategy;
	
	private static final Logger logger=LoggerFactory.getLogger(MessageManager.class);

	public IMessageLengthStrategy getMessageLengthStrategy() {
		return messageLengthStrategy;
	}

	public void setMessageLengthStrategy(IMessageLengthStrategy messageLengthStrategy) {
		this.messageLengthStrategy = messageLengthStrategy;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public Map<String, String> getBody() {
		return body;
	}

	public void setBody(Map<String, String> body) {
		this.body = body;
	}

	public MessageDescriptor getMessageDescriptor() {
		return messageDescriptor;
	}

	public void setMessageDescriptor(MessageDescriptor messageDescriptor) {
		this.messageDescriptor = messageDescriptor;
	}

	public String marshal() throws UnsupportedEncodingException {
		// Without a strategy, the length header needs a value or a default, else mapValues throws.
		if (messageLengthStrategy!=null) {
			int length=messageLengthStrategy.calculateLength(messageDescriptor,headers,body);
			logger.info("Message length: "+length);
			// Writes into the caller's headers map, so the computed length stays there after
			// marshal returns.
			headers.put(messageDescriptor.getLengthFieldName(),String.valueOf(length));
		}
		
		StringBuffer buffer=new StringBuffer();
		mapValues(buffer,messageDescriptor.getHeaderDescriptor().getFields(),headers);
		mapValues(buffer,messageDescriptor.getBodyDescriptor().getFields(),body);
		return buffer.toString();
	}

	private void mapValues(StringBuffer buffer, FieldDescriptor[] fds, Map<String, String> itemValueMap) throws UnsupportedEncodingException {
		for (int i=0;i<fds.length;i++) {
			// Map values win over defaults; a field missing from both aborts marshalling with
			// MessageException.
			String value=itemValueMap.get(fds[i].getName());
			if (value==null)
				value=fds[i].getDefaultValue();
			if (value==null)
				throw new MessageException(fds[i].getName()+" has no value");
			//定长字段超长时按整字符截断，截断后不足的再填充
			while ((fds[i].getLength()!=0) && (value.getBytes(messageDescriptor.getEncoding()).length>fds[i].getLength()))
				value=value.substring(0,value.length()-1);
			//定长字段不足以填充字符填补并左对齐
			if ((fds[i].getLength()!=0) && (value.getBytes(messageDescriptor.getEncoding()).length<fds[i].getLength()))
				value=fill(value,fds[i].getLength(),fds[i].getFiller());
			buffer.append(value);
		}
	}

	private String fill(String value, int length,char filler) throws UnsupportedEncodingException {
		StringBuffer buffer=new StringBuffer(value);
		// Appends one filler character per byte the encoded value falls short of the width.
		for (int i=0;i<length-value.getBytes(messageDescriptor.getEncoding()).length;i++)
			buffer.append(filler);
		return buffer.toString();
	}

}
