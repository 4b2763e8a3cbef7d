/*
 * Wraps the query and keeps rows numbered start+1 to start+pageSize; start 20 with pageSize 10
 * keeps rows 21 to 30.
 */
package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * DB2分页：按rownumber()截取
 */
public class DB2Dialect implements IDialect {

    @Override
    public String getPagedString(String sql, int start, int pageSize) {
        return "select * from ( select row_.*, rownumber() over() rownumber_ from ( " + sql + " ) as row_ ) as page_"
                + " where rownumber_ > " + start + " and rownumber_ <= " + (start + pageSize);
    }

}
