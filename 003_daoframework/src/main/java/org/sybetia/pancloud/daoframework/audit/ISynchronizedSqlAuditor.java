/*
 * Marks SQL auditors of the synchronous kind; it redeclares the inherited audit method unchanged.
 */
package org.sybetia.pancloud.daoframework.audit;

public interface ISynchronizedSqlAuditor extends ISqlAuditor
{
    public boolean audit(final String statementId, final String sql, final Object parameterObject);
}
