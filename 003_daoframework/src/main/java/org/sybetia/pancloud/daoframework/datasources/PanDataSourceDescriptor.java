/*
 * Names a DataSource by identity. Equality and hash code use the identity alone and ignore the
 * target, so a set holds at most one descriptor per identity.
 */
package org.sybetia.pancloud.daoframework.datasources;

import javax.sql.DataSource;

/**
 * 数据源描述：标识和目标数据源，按标识区分
 */
public class PanDataSourceDescriptor {

    private String identity;

    private DataSource targetDataSource;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public DataSource getTargetDataSource() {
        return targetDataSource;
    }

    public void setTargetDataSource(DataSource targetDataSource) {
        this.targetDataSource = targetDataSource;
    }

    @Override
    public int hashCode() {
        return identity == null ? 0 : identity.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PanDataSourceDescriptor)) {
            return false;
        }
        String other = ((PanDataSourceDescriptor) obj).identity;
        // Two descriptors with null identities are equal and both hash to 0, which keeps equals
        // and hashCode consistent.
        return identity == null ? other == null : identity.equals(other);
    }

}
