/*
 * Bundles a header and body layout with the encoding MessageManager uses when trimming and padding
 * fields. Length queries delegate to the two descriptors, so both must be set first. The body
 * descriptor keeps its own encoding for sizing, separate from this one.
 */
package org.sybetia.pancloud.socket.message;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MessageDescriptor {
	private HeaderDescriptor headerDescriptor;
	private BodyDescriptor bodyDescriptor;
	private String encoding="GBK";

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public BodyDescriptor getBodyDescriptor() {
		return bodyDescriptor;
	}

	public void setBodyDescriptor(BodyDescriptor bodyDescriptor) {
		this.bodyDescriptor = bodyDescriptor;
	}

	public HeaderDescriptor getHeaderDescriptor() {
		return headerDescriptor;
	}

	public void setHeaderDescriptor(HeaderDescriptor headerDescriptor) {
		this.headerDescriptor = headerDescriptor;
	}
	
	public String getLengthFieldName() {
		return headerDescriptor.getLengthFieldName();
	}
	
	public int getHeaderLength() {
		return headerDescriptor.getLength();
	}
	
	public int getBodyLength(Map<String,String> bodyValueMap) throws UnsupportedEncodingException {
		return bodyDescriptor.getBodyLength(bodyValueMap);
	}
}
