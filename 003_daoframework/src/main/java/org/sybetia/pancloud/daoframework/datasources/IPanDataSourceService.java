/*
 * Gives access to the configured database data sources, as a map of named DataSource objects and
 * as a set of their descriptors.
 */
package org.sybetia.pancloud.daoframework.datasources;

import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

/**
 * 数据库数据源
 */
public interface IPanDataSourceService {

    Map<String, DataSource> getDataSources();

    Set<PanDataSourceDescriptor> getDataSourceDescriptors();

}
