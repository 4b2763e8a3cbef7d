/*
 * Wraps any query as a subquery so that it returns its row count.
 */
package org.sybetia.pancloud.utils;

/**
 * SQL工具类
 */
public class SqlUtils {

	/**
	 * 生成统计总行数的SQL，结果只有一列TotalCount
	 */
	public static String prepareCountSQL(String sql) {
		return "select count(1) TotalCount from (" + sql + ") count_";
	}

}
