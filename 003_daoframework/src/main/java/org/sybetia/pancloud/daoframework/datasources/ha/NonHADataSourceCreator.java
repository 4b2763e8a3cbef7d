/*
 * The default creator: it adds no high-availability wrapping and returns the descriptor's target
 * DataSource unchanged.
 */
package org.sybetia.pancloud.daoframework.datasources.ha;

import javax.sql.DataSource;

import org.sybetia.pancloud.daoframework.datasources.PanDataSourceDescriptor;

/**
 * 默认dataSource数据库控制
 */
public class NonHADataSourceCreator implements IHADataSourceCreator {
    @Override
    public DataSource createHADataSource(PanDataSourceDescriptor descriptor) throws Exception {
        return descriptor.getTargetDataSource();
    }
}
