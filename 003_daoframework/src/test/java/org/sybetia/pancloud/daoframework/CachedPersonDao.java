/*
 * Empty DAO; CacheInterceptorTest and PanDaoInterceptorTest query through it or through its
 * statement namespace.
 */
package org.sybetia.pancloud.daoframework;

public class CachedPersonDao extends PanSqlSessionDaoSupport {
}
