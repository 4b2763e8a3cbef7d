package org.sybetia.pancloud.daoframework.paginator.dialect;

/**
 * 数据库方言：生成分页查询SQL
 */
public interface IDialect {

    /**
     * @param sql      原查询SQL
     * @param start    起始行偏移，从0开始
     * @param pageSize 每页行数
     * @return 只取start之后pageSize行的SQL
     */
    String getPagedString(String sql, int start, int pageSize);

}
