package org.sybetia.pancloud.daoframework.datasources.ha;

import javax.sql.DataSource;

import org.sybetia.pancloud.daoframework.datasources.PanDataSourceDescriptor;

/**
 * 创建HA数据库核心接口
 */
public interface IHADataSourceCreator {

    /**
     * 创建高可用数据源
     */
    DataSource createHADataSource(PanDataSourceDescriptor descriptor) throws Exception;

}
