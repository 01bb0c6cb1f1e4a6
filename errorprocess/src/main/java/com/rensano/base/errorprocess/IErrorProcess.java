/*
 * Declares a single callback for reporting an error code with its message.
 */
package com.rensano.base.errorprocess;

public interface IErrorProcess {

    void error(int errorCode, String message);

}
