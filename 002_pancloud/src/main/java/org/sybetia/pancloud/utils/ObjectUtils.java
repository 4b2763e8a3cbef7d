/*
 * Static helpers that copy objects and read or write bean properties by a dotted path. Copies come
 * from Java serialization through Commons Lang, or from a round trip to XML and back with the
 * XStream convertor. The setProperty overloads walk every path segment but the last, creating and
 * attaching any null intermediate bean, then set the final segment. getProperty walks the whole
 * path and stops at the first null.
 */
package org.sybetia.pancloud.utils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.SerializationUtils;
import org.sybetia.pancloud.convertor.DataConvertor;
import org.sybetia.pancloud.convertor.XStreamDataConvertorImpl;

/**
 * 对象克隆类
 * 
 */
public final class ObjectUtils {

	/**
	 * 将对象转化为Xml字符串
	 */
	public static String toXml(Object object) {
		// A new convertor is built on each call, and object must not be null because getClass is
		// called on it.
		DataConvertor dc = new XStreamDataConvertorImpl();
		return dc.o2Xml(object, new Class[] { object.getClass() });
	}

	/**
	 * Java序列化方式实现对象克隆
	 * <p>
	 * 优点：提供默认方式的克隆方式，提升复杂对象（包含一对多，多对多概念）的写克隆的方法。任何实现了序列化的对象都可以使用简单克隆<br>
	 * 缺点：要实现序列化对象
	 * </p>
	 * 
	 * @param object
	 *            需要克隆的对象需要实现序列化接口
	 */
	public static Object serializaClone(Serializable object) {
		return SerializationUtils.clone(object);
	}

	/**
	 * XStream方式实现对象克隆
	 * <p>
	 * 优点：提供默认方式的克隆方式，提升复杂对象（包含一对多，多对多概念）的写克隆的方法。
	 * </p>
	 * 
	 * @param object
	 *            需要克隆的对象
	 */
	public static Object xstreamClone(Object object) {
		DataConvertor dc = new XStreamDataConvertorImpl();
		// Writes the object to XML and parses it back with the same class list, giving a separate
		// object graph of the same type.
		return dc.xml2O(dc.o2Xml(object, new Class[] { object.getClass() }), new Class[] { object.getClass() });
	}

	/**
	 * 设置对象属性值
	 * 
	 * @param object
	 *            目标对象实例
	 * @param propertyName
	 *            属性的字符串路径，如a.b.c
	 * @param paramValue
	 *            需要设置的值(设置之前先转换属性类型)
	 */
	public static Object setProperty(Object object, String paramValue, String propertyName) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, NoSuchMethodException {
		// A null value leaves the object unchanged, and it is returned as it was.
		if (paramValue != null) {
			// For example, "a.b.c" splits into [a, b, c]: the loop walks a and b, and c is the
			// property that gets set.
			String[] propertyNames = propertyName.split("[.]");
			// 多属性名称
			if (propertyNames != null) {
				Object bean = object;
				for (int j = 0; j < propertyNames.length - 1; j++) {
					Object nestedBean = PropertyUtils.getProperty(bean, propertyNames[j]);
					if (nestedBean == null) {
						// 需要确保内部属性存在，如果为NULL 需要实例化
						nestedBean = PropertyUtils.getPropertyType(bean, propertyNames[j]).newInstance();
						PropertyUtils.setProperty(bean, propertyNames[j], nestedBean);
					}
					bean = nestedBean;
				}
				// 单属性名称
				Class<?> cls = PropertyUtils.getPropertyType(bean, propertyNames[propertyNames.length - 1]);
				// Converts the text to the declared type of the last property with the BeanUtils
				// converters, so "42" becomes an Integer for an int property.
				Object newVal = ConvertUtils.convert(paramValue, cls);
				PropertyUtils.setProperty(bean, propertyNames[propertyNames.length - 1], newVal);
			}
		}
		// The same instance that was changed is returned, which allows chaining.
		return object;
	}

	/**
	 * 设置对象属性值
	 * 
	 * @param object
	 *            目标对象实例
	 * @param obj
	 *            需要设置的值
	 * @param propertyName
	 *            属性的字符串路径，如a.b.c
	 */
	public static Object setProperty(Object object, Object obj, String propertyName) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, NoSuchMethodException {
		// Unlike the String overload, the value is not converted, so obj must already fit the type
		// of the final property.
		if (obj != null) {
			String[] propertyNames = propertyName.split("[.]");
			// 多属性名称
			if (propertyNames != null) {
				Object bean = object;
				for (int j = 0; j < propertyNames.length - 1; j++) {
					Object nestedBean = PropertyUtils.getProperty(bean, propertyNames[j]);
					if (nestedBean == null) {
						// 需要确保内部属性存在，如果为NULL 需要实例化
						nestedBean = PropertyUtils.getPropertyType(bean, propertyNames[j]).newInstance();
						PropertyUtils.setProperty(bean, propertyNames[j], nestedBean);
					}
					bean = nestedBean;

				}
				// 单属性名称
				PropertyUtils.setProperty(bean, propertyNames[propertyNames.length - 1], obj);
			}
		}
		return object;
	}

	/**
	 * 获取对象属性值
	 * 
	 * @param target
	 *            目标对象实例
	 * @param propertyName
	 *            属性的字符串路径，如a.b.c
	 */
	public static Object getProperty(Object target, String propertyName) throws IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {

		// Stays null when target is null.
		Object retobject = null;

		if (target != null) {
			String[] propertyNames = propertyName.split("[.]");
			// 判断是否为多属性名称
			if (propertyNames != null) {
				Object bean = target;
				for (int i = 0; i <= propertyNames.length - 1; i++) {
					// Each step reads from the previous result, so "a.b" calls getA() and then
					// getB() on that value.
					bean = PropertyUtils.getProperty(bean, propertyNames[i]);
					if (bean == null) {
						// A null link ends the walk, and null is returned instead of an exception.
						break;
					}
				}
				retobject = bean;
			}
		}
		return retobject;
	}

}
