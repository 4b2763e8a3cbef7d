/*
 * Start at counts from 1, hence start+1: start 20 with pageSize 10 gives "select top 10 start at
 * 21".
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * Sybase分页：select top count start at offset+1
 */
public class SybaseDialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return sql.replaceFirst("(?i)^\\s*select", "select top " + pageSize + " start at " + (start + 1));
    }

}
