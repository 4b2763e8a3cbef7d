/*
 * Converts objects to and from XML, using a new XStream configured by newXStream from the given
 * classes on every call.
 */
package org.sybetia.pancloud.convertor;

import com.thoughtworks.xstream.XStream;

/**
 * 基于XStream的对象与Xml转换
 * 
 */
public class XStreamDataConvertorImpl implements DataConvertor {

	public String o2Xml(Object object, Class<?>[] classes) {
		return newXStream(classes).toXML(object);
	}

	public Object xml2O(String xml, Class<?>[] classes) {
		return newXStream(classes).fromXML(xml);
	}

	/**
	 * 处理classes上的XStream注解，并允许读回classes所在包(含子包)中的类型
	 */
	private XStream newXStream(Class<?>[] classes) {
		XStream xstream = new XStream();
		xstream.processAnnotations(classes);
		// Reading back accepts the listed classes and any type under their packages, for example
		// a.b.** for a class in package a.b. A class with no package adds no wildcard.
		xstream.allowTypes(classes);
		for (Class<?> clazz : classes) {
			if (clazz.getPackage() != null) {
				xstream.allowTypesByWildcard(new String[] { clazz.getPackage().getName() + ".**" });
			}
		}
		return xstream;
	}

}
