/*
 * Tests the data sources that the service builds in dao-context.xml, and the base template's SQL
 * helpers. These act on the default data source or, in their AllDataSource forms, on each data
 * source. Both tables start with five rows.
 */
package org.sybetia.pancloud.daoframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.datasource.TransactionAwareDataSourceProxy;
import org.sybetia.pancloud.daoframework.datasources.ha.support.IDataSourcePostProcessor;

public class PanDaoFrameworkBaseTestTemplateTest extends PersonTableTestSupport {

	public static class WrappingPostProcessor implements IDataSourcePostProcessor {
		public DataSource postProcess(DataSource dataSource) {
			return new TransactionAwareDataSourceProxy(dataSource);
		}
	}

	@Test
	public void dataSourcesAreMadeByTheServiceAndWrapped() {
		Map<String, DataSource> dataSources = ((PanSqlSessionTemplate) getSqlSession()).getPanDataSourceService().getDataSources();
		assertEquals(Arrays.asList("ds1", "ds2"), Arrays.asList(dataSources.keySet().toArray()));
		assertSame(applicationContext.getBean("ds2"), ((TransactionAwareDataSourceProxy) dataSources.get("ds2")).getTargetDataSource());
		assertSame(dataSources.get("ds1"), getDefaultDataSource());
	}

	@Test
	public void helpersOnTheDefaultAndOnAllDataSources() {
		execute("insert into person values (6, 'f', 30)");
		assertEquals(6, countRowsInTable("person"));
		// Six rows in the default data source plus five in the other make 11.
		assertEquals(11, countRowsInTableAllDataSource("person"));
		executeAllDataSource("delete from person where id = 1");
		assertEquals(4, countRowsInTableWhere("person", "id < 6"));
		// Ids 2 to 5 remain in each data source: 4 plus 4.
		assertEquals(8, countRowsInTableWhereAllDataSource("person", "id < 6"));
		// Deletes ids 2 to 6 from the default and ids 2 to 5 from the other: 5 plus 4.
		assertEquals(9, deleteFromTablesAllDataSource("person"));

		dropTables("person");
		assertEquals(0, countRowsInTable("person"));
		executeSqlScript("classpath:schema.sql", false);
		assertEquals(5, deleteFromTables("person"));
		// The other table was emptied above and the default one just now.
		assertEquals(0, countRowsInTableAllDataSource("person"));
	}
}
