/*
 * Builds the named data sources when Spring calls afterPropertiesSet. Each descriptor goes to the
 * HA creator, the result optionally passes through the post-processor, and it is stored under the
 * descriptor's identity. The setters must therefore run first, and getDataSources returns the live
 * map, which is empty until then.
 */
package org.sybetia.pancloud.daoframework.datasources;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;
import org.sybetia.pancloud.daoframework.datasources.ha.IHADataSourceCreator;
import org.sybetia.pancloud.daoframework.datasources.ha.NonHADataSourceCreator;
import org.sybetia.pancloud.daoframework.datasources.ha.support.IDataSourcePostProcessor;

/**
 * 数据源服务：启动时由各描述创建数据源，需要时经过扩展处理
 */
public class PanDataSourceService implements IPanDataSourceService, InitializingBean {

    /**
     * Registration order is kept, so the map lists data sources in descriptor order, and
     * PanDaoFrameworkBaseTestTemplateTest expects ds1 before ds2. A set passed to the setter
     * replaces this one and brings its own iteration order.
     */
    private Set<PanDataSourceDescriptor> dataSourceDescriptors = new LinkedHashSet<PanDataSourceDescriptor>();

    private IHADataSourceCreator haDataSourceCreator = new NonHADataSourceCreator();

    private IDataSourcePostProcessor dataSourcePostProcessor;

    private Map<String, DataSource> dataSources = new LinkedHashMap<String, DataSource>();

    @Override
    public void afterPropertiesSet() throws Exception {
        for (PanDataSourceDescriptor descriptor : dataSourceDescriptors) {
            DataSource dataSource = haDataSourceCreator.createHADataSource(descriptor);
            // With no post-processor, the creator's data source is stored as it is.
            if (dataSourcePostProcessor != null) {
                dataSource = dataSourcePostProcessor.postProcess(dataSource);
            }
            dataSources.put(descriptor.getIdentity(), dataSource);
        }
    }

    @Override
    public Map<String, DataSource> getDataSources() {
        return dataSources;
    }

    @Override
    public Set<PanDataSourceDescriptor> getDataSourceDescriptors() {
        return dataSourceDescriptors;
    }

    public void setDataSourceDescriptors(Set<PanDataSourceDescriptor> dataSourceDescriptors) {
        this.dataSourceDescriptors = dataSourceDescriptors;
    }

    public void setHaDataSourceCreator(IHADataSourceCreator haDataSourceCreator) {
        this.haDataSourceCreator = haDataSourceCreator;
    }

    public void setDataSourcePostProcessor(IDataSourcePostProcessor dataSourcePostProcessor) {
        this.dataSourcePostProcessor = dataSourcePostProcessor;
    }

}
