/*
 * Ordered list of body field descriptors plus an encoding, used to size a message body. A field
 * with length 0 is variable and counts its value's encoded bytes; any other field counts its
 * declared length.
 */
package org.sybetia.pancloud.socket.message;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BodyDescriptor {
	private List<FieldDescriptor> fieldList=new ArrayList<FieldDescriptor>();
	private String encoding="GBK";
	
	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void addField(FieldDescriptor field) {
		fieldList.add(field);
	}
	
	public FieldDescriptor[] getFields() {
		// Returns an array, so callers cannot change the field list through it.
		return fieldList.toArray(new FieldDescriptor[0]);
	}
	
	//得到包体长度
	public int getBodyLength(Map<String,String> bodyValueMap) throws UnsupportedEncodingException {
		// Example: fixed fields 8 and 4 plus a variable field of two Chinese characters (4 GBK
		// bytes) give 16; a missing variable value throws NullPointerException.
		int totalLength=0;
		for (Iterator<FieldDescriptor> itr=fieldList.iterator();itr.hasNext();) {
			FieldDescriptor descriptor=itr.next();
			//变长包体
			if (descriptor.getLength()==0)
				totalLength+=bodyValueMap.get(descriptor.getName()).getBytes(encoding).length;
			else
				totalLength+=descriptor.getLength();
		}
		return totalLength;
	}
	
}
