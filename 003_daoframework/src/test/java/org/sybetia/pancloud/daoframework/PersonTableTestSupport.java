package org.sybetia.pancloud.daoframework;

import org.junit.Before;
import org.springframework.test.context.ContextConfiguration;

/**
 * dao-context.xml, with table person made anew from schema.sql in both data sources before each test.
 */
@ContextConfiguration("classpath:dao-context.xml")
public abstract class PersonTableTestSupport extends PanDaoFrameworkBaseTestTemplate {

	/**
	 * Dropping and then recreating on every data source means each test starts from the five
	 * schema rows, whatever earlier tests changed.
	 */
	@Before
	public void resetTables() {
		dropTablesAllDataSource("person");
		executeSqlScriptAllDataSource("classpath:schema.sql", false);
	}
}
