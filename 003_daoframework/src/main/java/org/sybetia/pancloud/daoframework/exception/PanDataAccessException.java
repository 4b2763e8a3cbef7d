/*
 * The DAO layer's own subclass of Spring's DataAccessException, built from a message alone or from
 * a message and a cause.
 */
package org.sybetia.pancloud.daoframework.exception;

import org.springframework.dao.DataAccessException;

/**
 * dao异常
 */
public class PanDataAccessException extends DataAccessException {

    private static final long serialVersionUID = 8438929825065470029L;

    public PanDataAccessException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public PanDataAccessException(String msg) {
        super(msg);
    }

}
