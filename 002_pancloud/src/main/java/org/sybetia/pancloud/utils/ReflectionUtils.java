/*
 * Reads and writes a named field on an object through Spring's ReflectionUtils, searching the
 * object's class and then its superclasses.
 */
package org.sybetia.pancloud.utils;

import java.lang.reflect.Field;

/**
 * 反射工具类，可读写私有和final字段
 */
public class ReflectionUtils {

	/**
	 * 读取对象的字段值，字段沿类层次向上查找
	 */
	public static Object getFieldValue(Object object, String fieldName) {
		return org.springframework.util.ReflectionUtils.getField(getAccessibleField(object, fieldName), object);
	}

	/**
	 * 设置对象的字段值，字段沿类层次向上查找
	 */
	public static void setFieldValue(Object object, String fieldName, Object value) {
		org.springframework.util.ReflectionUtils.setField(getAccessibleField(object, fieldName), object, value);
	}

	private static Field getAccessibleField(Object object, String fieldName) {
		Field field = org.springframework.util.ReflectionUtils.findField(object.getClass(), fieldName);
		// An unknown name fails here with IllegalArgumentException naming both the field and the
		// class.
		if (field == null) {
			throw new IllegalArgumentException("Could not find field [" + fieldName + "] on " + object.getClass());
		}
		// Turning off the access check is what allows private fields to be read and written.
		field.setAccessible(true);
		return field;
	}

}
