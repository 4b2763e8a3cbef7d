/*
 * Describes one field of a fixed-layout socket message: its name, its length, an optional default
 * and the character used to pad short values. The test pads the account field with '0' instead of
 * the default space.
 */
package org.sybetia.pancloud.socket.message;

public class FieldDescriptor {
	private String name;
	//长度为0表示变长包体字段
	private int length;
	//没有默认值时为null
	private String defaultValue;
	//定长字段不足时的填充字符
	private char filler=' ';

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public char getFiller() {
		return filler;
	}

	public void setFiller(char filler) {
		this.filler = filler;
	}

}
