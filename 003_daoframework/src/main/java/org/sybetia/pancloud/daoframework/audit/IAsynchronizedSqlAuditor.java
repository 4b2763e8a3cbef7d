/*
 * Marks SQL auditors of the asynchronous kind; it redeclares the inherited audit method unchanged.
 */
package org.sybetia.pancloud.daoframework.audit;

public interface IAsynchronizedSqlAuditor extends ISqlAuditor
{
    public boolean audit(final String statementId, final String sql, final Object parameterObject);
}
