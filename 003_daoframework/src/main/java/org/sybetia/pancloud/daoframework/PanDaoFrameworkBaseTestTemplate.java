/*
 * Gives JUnit 4 Spring-context tests helpers to inspect and prepare database state through the
 * data sources that the autowired PanSqlSessionTemplate registers with its data source service.
 * Each operation comes in three forms: one for the default data source only, one for every
 * registered data source, and one for an explicit list. The first two forms build a list and
 * delegate to the list form. The list form opens a new JdbcTemplate per data source and sums
 * per-source results for counts and deletes. Delete, count and drop ignore per-source exceptions,
 * while plain SQL and script execution let the first exception stop the loop.
 */
package org.sybetia.pancloud.daoframework;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.jdbc.JdbcTestUtils;

/**   
 * @ClassName:  PanDaoFrameworkBaseTestTemplate   
 * @Description: 实现声明的功能检查框架测试需要继承此类
 */
public class PanDaoFrameworkBaseTestTemplate extends AbstractJUnit4SpringContextTests {
	public static Logger logger = LoggerFactory.getLogger("PanDaoFrameworkBaseTestTemplate.class");
	
    /**
     * Every data source lookup goes through this template's data source service, so it must be
     * injected or set before any helper runs.
     */
    @Autowired 
    private PanSqlSessionTemplate sqlSessionTemplate;
    /**
     * Overwritten with a one-element list by each default-source method, so it is shared state
     * between calls; the list-form methods take a parameter of the same name that shadows it.
     */
    private List<DataSource> dataSourceList;

	/**
	 * Returns the template itself as the session.
	 */
	public SqlSession getSqlSession() {
		return sqlSessionTemplate;
	}
	
	public void setSqlSessionTemplate(PanSqlSessionTemplate sqlSessionTemplate) {
		this.sqlSessionTemplate = sqlSessionTemplate;
	}
	
	/** 
	* @Description:   取得sqlSessionTemplate注册的所有数据源
	* @return List<DataSource>  
	*/ 
	public List<DataSource> getDataSources() {
		// The list follows the iteration order of the service's map, so results summed across
		// sources do not depend on it, but per-source side effects happen in that order.
		Map<String, DataSource> databases = sqlSessionTemplate.getPanDataSourceService().getDataSources();
        List<DataSource> allDataSourceList = new ArrayList<DataSource>();
        for (Map.Entry<String, DataSource> entry : databases.entrySet()) {
            allDataSourceList.add(entry.getValue());
        }
        return allDataSourceList;
	}
	
	/**
	 * @Description: 取得默认数据源
	 * @return DataSource
	 */
	public DataSource getDefaultDataSource() {
		// Looks up the template's default name in the same map that getDataSources reads.
		return sqlSessionTemplate.getPanDataSourceService().getDataSources().get(sqlSessionTemplate.getDefaultDataSourceName());
	}
	
	/**
	 * @Description: 取得所有数据源的jdbcTemplate
	 * @return Map<String,JdbcTemplate>
	 */
	public Map<String, JdbcTemplate> getJdbcTemplate() {
		// Keys are the data source names from the service, so a test can pick the template for one
		// named source; new JdbcTemplate instances are built on every call.
		Map<String, JdbcTemplate> jdbcTemplates = new HashMap<String, JdbcTemplate>();
        Map<String, DataSource> databases =  sqlSessionTemplate.getPanDataSourceService().getDataSources();
        for (Map.Entry<String, DataSource> entry : databases.entrySet()) {
            jdbcTemplates.put(entry.getKey(), new JdbcTemplate(entry.getValue()));
        }
        return jdbcTemplates;
	}

	/** 
	* @Description:   默认数据源删除表中的数据
	* @param tableName
	* @return int  
	*/ 
	public int deleteFromTables(String tableName) {
		// Wraps the default source in a one-element list so the list form does the work.
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		return deleteFromTables(dataSourceList, tableName);
	}
	
	/** 
	* @Description:   删除表中的数据(所有数据源)
	* @param tableName
	* @return int  
	*/ 
	public int deleteFromTablesAllDataSource(String tableName) {
		return deleteFromTables(getDataSources(), tableName);
	}

	/** 
	* @Description:   删除表中的数据
	* @param dataSourceList
	* @param tableName
	* @return int  
	*/ 
	public int deleteFromTables(List<DataSource> dataSourceList, String tableName) {
		// Example: three sources where the first deletes 2 rows, the second 0 and the third throws
		// gives a total of 2.
		int count = 0;
		for(DataSource dataSource : dataSourceList) {
			try {
				count += JdbcTestUtils.deleteFromTables(new JdbcTemplate(dataSource), tableName);
			} catch (Exception e) {
				// A failing source adds nothing and the loop goes on with the next one.
				count += 0;
			}
		}
		
		return count;
	}

	/** 
	* @Description:   默认数据源统计按照条件统计
	* @param tableName
	* @param whereClause
	* @return int  
	*/ 
	public int countRowsInTableWhere(String tableName, String whereClause) {
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		return countRowsInTableWhere(dataSourceList, tableName, whereClause);
	}
	/** 
	* @Description:   按照条件统计所有数据源
	* @param tableName
	* @param whereClause
	* @return int  
	*/ 
	public int countRowsInTableWhereAllDataSource(String tableName, String whereClause) {
		return countRowsInTableWhere(getDataSources(), tableName, whereClause);
	}
	/** 
	* @Description:   表格按照条件统计
	* @param dataSourceList
	* @param tableName
	* @param whereClause
	* @return int  
	*/ 
	public int countRowsInTableWhere(List<DataSource> dataSourceList, String tableName, String whereClause) {
		int count = 0;
		for(DataSource dataSource : dataSourceList) {
			try {
				// JdbcTestUtils appends a non-empty whereClause after WHERE, so pass the condition
				// without that keyword.
				count += JdbcTestUtils.countRowsInTableWhere(new JdbcTemplate(dataSource), tableName, whereClause);
			} catch (Exception e) {
				count += 0;
			}
		}
		
		return count;
	}

	/** 
	* @Description:   默认数据源统计表格行数
	* @param tableName
	* @return int  
	*/ 
	public int countRowsInTable(String tableName) {
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		return countRowsInTable(dataSourceList, tableName);
	}
	
	/** 
	* @Description:  所有数据源统计表格行数
	* @param tableName
	* @return int  
	*/ 
	public int countRowsInTableAllDataSource(String tableName) {
		return countRowsInTable(getDataSources(), tableName);
	}
	/** 
	* @Description:   统计表格行数
	* @param dataSourceList
	* @param tableName
	* @return int  
	*/ 
	public int countRowsInTable(List<DataSource> dataSourceList, String tableName) {
		int count = 0;
		for(DataSource dataSource : dataSourceList) {
			try {
				count += JdbcTestUtils.countRowsInTable(new JdbcTemplate(dataSource), tableName);
			} catch (Exception e) {
				count += 0;
			}
		}
		
		return count;
	}

	/** 
	* @Description:   默认数据源删除表格
	* @param tableName  
	*/ 
	public void dropTables(String tableName) {
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		dropTables(dataSourceList, tableName);
	}
	
	/** 
	* @Description:   删除所有数据源中表
	* @param tableName  
	*/ 
	public void dropTablesAllDataSource(String tableName) {
		dropTables(getDataSources(), tableName);
	}
	/** 
	* @Description:   删除表格
	* @param dataSourceList
	* @param tableName  
	*/ 
	public void dropTables(List<DataSource> dataSourceList, String tableName) {
		// Exceptions are ignored per source, so a table missing on one source does not stop the
		// drop on the others.
		for(DataSource dataSource : dataSourceList) {
			try {
				JdbcTestUtils.dropTables(new JdbcTemplate(dataSource), tableName);
			} catch (Exception e) {
			}
		}
	}

	/** 
	* @Description:  默认数据源 执行SQL 
	* @param sql  
	*/ 
	public void execute(String sql) {
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		execute(dataSourceList, sql);
	}
	
	/** 
	* @Description:  所有数据源执行SQL 
	* @param sql  
	*/ 
	public void executeAllDataSource(String sql) {
		execute(getDataSources(), sql);
	}
	/** 
	* @Description:  执行SQL 
	* @param dataSourceList
	* @param sql  
	*/ 
	public void execute(List<DataSource> dataSourceList, String sql) {
		// Nothing is caught here: an exception on one source skips every source after it in the
		// list.
		for(DataSource dataSource : dataSourceList) {
			new JdbcTemplate(dataSource).execute(sql);
		}
	}
	

	/** 
	* @Description:  默认数据源 执行SQL脚本
	* @param sqlResourcePath 脚本路径
	* @param continueOnError 是否出错后继续执行
	*/ 
	public void executeSqlScript(String sqlResourcePath, boolean continueOnError) {
		dataSourceList = Lists.newArrayList(getDefaultDataSource());
		executeSqlScript(dataSourceList, sqlResourcePath, continueOnError);
	}
	
	/** 
	* @Description:   所有数据源执行SQL脚本
	*/ 
	public void executeSqlScriptAllDataSource(String sqlResourcePath, boolean continueOnError) {
		executeSqlScript(getDataSources(), sqlResourcePath, continueOnError);
	}
	/** 
	* @Description:  执行SQL脚本
	* @param sqlResourcePath 脚本路径
	* @param continueOnError 是否出错后继续执行
	*/ 
	public void executeSqlScript(List<DataSource> dataSourceList, String sqlResourcePath, boolean continueOnError) {
		// The resource is resolved once through the Spring application context and reused for
		// every data source.
		Resource resource = applicationContext.getResource(sqlResourcePath);
		for(DataSource dataSource : dataSourceList) {
			// continueOnError is handed to JdbcTestUtils per source; any exception it still raises
			// stops the remaining sources.
			JdbcTestUtils.executeSqlScript(new JdbcTemplate(dataSource), resource, continueOnError);
		}
	}
	
}
