/*
 * Extends MyBatis-Spring's SqlSessionTemplate with three mutable settings: the data source
 * service, a default data source name and the partitioning switch. The template only stores them,
 * and callers read them through the getters, as PanDaoFrameworkBaseTestTemplateTest does for the
 * service.
 */
package org.sybetia.pancloud.daoframework;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.sybetia.pancloud.daoframework.datasources.IPanDataSourceService;

/**
 * 框架的SqlSessionTemplate：持有数据源服务、默认数据源名称，以及是否启用分区行为
 */
public class PanSqlSessionTemplate extends SqlSessionTemplate {

	private IPanDataSourceService panDataSourceService;

	private String defaultDataSourceName;

	/**
	 * 启用后批量操作逐条执行，默认不启用
	 */
	private boolean partitioningBehaviorEnabled = false;

	public PanSqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
		super(sqlSessionFactory);
	}

	public IPanDataSourceService getPanDataSourceService() {
		return panDataSourceService;
	}

	public void setPanDataSourceService(IPanDataSourceService panDataSourceService) {
		this.panDataSourceService = panDataSourceService;
	}

	public String getDefaultDataSourceName() {
		return defaultDataSourceName;
	}

	public void setDefaultDataSourceName(String defaultDataSourceName) {
		this.defaultDataSourceName = defaultDataSourceName;
	}

	public boolean isPartitioningBehaviorEnabled() {
		return partitioningBehaviorEnabled;
	}

	/**
	 * The switch changes a template that other DAOs share, so PanSqlSessionDaoSupportTest turns it
	 * off again in finally.
	 */
	public void setPartitioningBehaviorEnabled(boolean partitioningBehaviorEnabled) {
		this.partitioningBehaviorEnabled = partitioningBehaviorEnabled;
	}

}
