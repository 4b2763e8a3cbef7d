/*
 * Appends limit start,pageSize: start 20 with pageSize 10 yields " limit 20,10", which is rows 21
 * to 30.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * MySQL分页：limit offset, count
 */
public class MySQLDialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return sql + " limit " + start + "," + pageSize;
    }

}
