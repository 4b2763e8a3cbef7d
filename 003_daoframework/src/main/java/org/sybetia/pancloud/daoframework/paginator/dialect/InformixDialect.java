/*
 * Rewrites only a leading select, in any case; SQL that does not start with select is returned
 * unchanged.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * Informix分页：select skip offset first count
 */
public class InformixDialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return sql.replaceFirst("(?i)^\\s*select", "select skip " + start + " first " + pageSize);
    }

}
