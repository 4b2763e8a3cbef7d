/*
 * Base auditor contract: audit takes a statement id, its SQL text and the parameter object, and
 * returns a boolean.
 */
package org.sybetia.pancloud.daoframework.audit;

public interface ISqlAuditor
{
    public boolean audit(final String statementId, final String sql, final Object parameterObject);
}
