/*
 * Empty DAO bean that CacheTest reads through to test memcached caching.
 */
package org.sybetia.pancloud.daoframework;

public class MemcachedPersonDao extends PanSqlSessionDaoSupport {
}
