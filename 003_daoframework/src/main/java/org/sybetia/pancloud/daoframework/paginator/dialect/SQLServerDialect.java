/*
 * Ordering by current_timestamp numbers the rows without imposing a sort; start 20 with pageSize
 * 10 keeps row numbers 21 to 30.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * SQL Server 2005及以上分页：按row_number()截取
 */
public class SQLServerDialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return "select * from ( select row_number() over(order by current_timestamp) rownumber_, row_.* from ( " + sql
                + " ) row_ ) page_ where rownumber_ > " + start + " and rownumber_ <= " + (start + pageSize);
    }

}
