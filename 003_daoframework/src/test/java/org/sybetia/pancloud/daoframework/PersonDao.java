/*
 * Empty DAO; tests use its class name as the statement namespace.
 */
package org.sybetia.pancloud.daoframework;

public class PersonDao extends PanSqlSessionDaoSupport {
}
