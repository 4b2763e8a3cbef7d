/*
 * Formats dates as year-month-day strings.
 */
package org.sybetia.pancloud.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 日期转为短字符串(只有日期，没有时间)，如2024-01-31
	 */
	public static String getDate2ShortString(Date date) {
		// A new SimpleDateFormat is made per call because instances are not thread-safe to share,
		// and the default time zone decides the day.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

}
