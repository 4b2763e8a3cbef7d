package org.sybetia.pancloud.convertor;

/**
 * 对象与Xml之间的转换
 * 
 */
public interface DataConvertor {

	/**
	 * 将对象转化为Xml字符串，classes为需要处理的类型
	 */
	String o2Xml(Object object, Class<?>[] classes);

	/**
	 * 将Xml字符串转化为对象，classes为需要处理的类型
	 */
	Object xml2O(String xml, Class<?>[] classes);

}
