/*
 * An extension hook that receives a DataSource and returns the one to use.
 */
package org.sybetia.pancloud.daoframework.datasources.ha.support;

import javax.sql.DataSource;

/**
 * 数据库控制器扩展
 */
public interface IDataSourcePostProcessor {
    DataSource postProcess(DataSource dataSource);
}
