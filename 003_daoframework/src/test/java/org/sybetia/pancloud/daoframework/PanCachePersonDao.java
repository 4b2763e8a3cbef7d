/*
 * Empty DAO bean that CacheTest reads through to test the pan cache.
 */
package org.sybetia.pancloud.daoframework;

public class PanCachePersonDao extends PanSqlSessionDaoSupport {
}
