/*
 * With start 20 and pageSize 10 it takes the first 30 rows by column one, then the last 10 of
 * those, then restores ascending order.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * SQL Server 2000分页：没有行号函数，按第一列正序取前start+pageSize行，再倒序取其中最后pageSize行；
 * 最后一页不足pageSize行时，会带上前一页末尾的行
 */
public class SQLServer2000Dialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return "select * from ( select top " + pageSize + " * from ( select top " + (start + pageSize) + " * from ( " + sql
                + " ) row_ order by 1 ) last_ order by 1 desc ) page_ order by 1";
    }

}
