/*
 * Tests strings for emptiness; a string of only whitespace does not count as empty.
 */
package org.sybetia.pancloud.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * null或空串返回true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

}
