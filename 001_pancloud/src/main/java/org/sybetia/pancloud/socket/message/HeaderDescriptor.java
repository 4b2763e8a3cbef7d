/*
 * Ordered list of header fields, one of which is named as the field carrying the message length.
 * Lookups scan the list by name. The header width is the sum of the declared field lengths.
 */
package org.sybetia.pancloud.socket.message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeaderDescriptor {
	private static final Logger logger=LoggerFactory.getLogger(HeaderDescriptor.class);

	private List<FieldDescriptor> fieldList=new ArrayList<FieldDescriptor>();
	/**
	 * Name of the header field that receives the computed length; must be set before
	 * getLengthField is called.
	 */
	private String lengthFieldName;
	public String getLengthFieldName() {
		return lengthFieldName;
	}

	public void setLengthFieldName(String lengthFieldName) {
		this.lengthFieldName = lengthFieldName;
	}

	public void addField(FieldDescriptor field) {
		fieldList.add(field);
	}
	
	public FieldDescriptor[] getFields() {
		return fieldList.toArray(new FieldDescriptor[0]);
	}

	public FieldDescriptor getFieldDescriptor(String name) {
		logger.debug("name: "+name);
		for (Iterator<FieldDescriptor> itr=fieldList.iterator();itr.hasNext();) {
			FieldDescriptor descriptor=itr.next();
			// Linear scan returns the first match, so a later duplicate name is never found; no
			// match yields null.
			if (name.equals(descriptor.getName()))
				return descriptor;
		}
		//没找到
		return null;
	}
	
	//返回"报文长度"字段的描述符
 	public FieldDescriptor getLengthField() {
		// A name that matches no field returns null rather than throwing here.
		if (lengthFieldName==null)
			throw new RuntimeException("报文长度字段未定义");
		return getFieldDescriptor(lengthFieldName);
	}

	public int getLength() {
		int totalLength=0;
		for (Iterator<FieldDescriptor> itr=fieldList.iterator();itr.hasNext();) {
			FieldDescriptor descriptor=itr.next();
			// Variable-length fields (length 0) add nothing, so the header width counts only fixed
			// fields.
			totalLength+=descriptor.getLength();
		}
		return totalLength;
	}

}
