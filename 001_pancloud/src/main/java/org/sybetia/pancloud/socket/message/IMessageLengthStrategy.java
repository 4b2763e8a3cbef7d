/*
 * Rule for the value written into the length header, given the layout and the current header and
 * body values.
 */
package org.sybetia.pancloud.socket.message;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public interface IMessageLengthStrategy {
	int calculateLength(MessageDescriptor messageDescriptor,Map<String,String> headers,Map<String,String> body) throws UnsupportedEncodingException;
}
