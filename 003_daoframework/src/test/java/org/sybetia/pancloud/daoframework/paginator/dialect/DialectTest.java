/*
 * Checks the exact paging SQL that each dialect builds from one plain query, using offset 20 and
 * page size 10. Because whole strings are compared, any change to spacing, case or aliases in a
 * dialect fails this test.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialectTest {

	@Test
	public void eachDialectPagesTheSql() {
		String sql = "select id from t";
		// MySQL keeps the query as it is and appends the offset first and then the row count.
		assertEquals("select id from t limit 20,10", new MySQLDialect().getPagedString(sql, 20, 10));
		// The inner bound 30 is the offset 20 plus the size 10. The outer filter rownum_ > 20 then
		// keeps rows 21 to 30.
		assertEquals("select * from ( select row_.*, rownum rownum_ from ( select id from t ) row_ where rownum <= 30 ) where rownum_ > 20",
				new OracleDialect().getPagedString(sql, 20, 10));
		assertEquals("select * from ( select row_.*, rownumber() over() rownumber_ from ( select id from t ) as row_ ) as page_"
				+ " where rownumber_ > 20 and rownumber_ <= 30", new DB2Dialect().getPagedString(sql, 20, 10));
		// Informix does not wrap the query. It puts skip and first right after the leading select
		// keyword.
		assertEquals("select skip 20 first 10 id from t", new InformixDialect().getPagedString(sql, 20, 10));
		assertEquals("select * from ( select row_number() over(order by current_timestamp) rownumber_, row_.* from ( select id from t ) row_ ) page_"
				+ " where rownumber_ > 20 and rownumber_ <= 30", new SQLServerDialect().getPagedString(sql, 20, 10));
		// Takes the top 30 rows ordered by the first column, then the top 10 of those in reverse
		// order, then restores ascending order. The result is rows 21 to 30.
		assertEquals("select * from ( select top 10 * from ( select top 30 * from ( select id from t ) row_ order by 1 ) last_ order by 1 desc ) page_ order by 1",
				new SQLServer2000Dialect().getPagedString(sql, 20, 10));
		// The input starts with an upper-case SELECT, but the expected output uses lower case and
		// a one-based start of 21, which is offset 20 plus 1.
		assertEquals("select top 10 start at 21 id from t", new SybaseDialect().getPagedString("SELECT id from t", 20, 10));
	}
}
