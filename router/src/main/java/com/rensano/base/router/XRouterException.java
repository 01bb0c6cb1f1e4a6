/*
 * Unchecked exception the router throws when a navigation target or action is empty.
 */
package com.rensano.base.router;

public class XRouterException extends RuntimeException{
    public XRouterException(String message) {
        super(message);
    }
}
