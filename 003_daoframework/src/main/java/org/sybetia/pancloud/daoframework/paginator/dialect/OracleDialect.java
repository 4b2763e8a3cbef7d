/*
 * The inner rownum bound caps rows at start+pageSize and the outer filter drops the first start
 * rows, giving rows 21 to 30 for start 20 and pageSize 10.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * Oracle分页：按rownum截取
 */
public class OracleDialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return "select * from ( select row_.*, rownum rownum_ from ( " + sql + " ) row_ where rownum <= " + (start + pageSize)
                + " ) where rownum_ > " + start;
    }

}
