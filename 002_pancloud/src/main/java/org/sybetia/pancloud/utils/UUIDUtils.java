/*
 * Produces random long identifiers, and masking the sign bit keeps each one non-negative.
 */
package org.sybetia.pancloud.utils;

import java.util.UUID;

/**
 * 唯一标识工具类
 */
public class UUIDUtils {

	/**
	 * 取随机UUID的高64位作为非负的唯一长整型
	 */
	public static long getUniqueLong() {
		return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
	}

}
