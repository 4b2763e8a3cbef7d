/*
 * A Spring UncategorizedDataAccessException subclass for data access failures that fit no other
 * category, always built with a cause.
 */
package org.sybetia.pancloud.daoframework.exception;

import org.springframework.dao.UncategorizedDataAccessException;

public class UncategorizedPanException extends UncategorizedDataAccessException {
    private static final long serialVersionUID = -5001927974502714777L;

    public UncategorizedPanException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
