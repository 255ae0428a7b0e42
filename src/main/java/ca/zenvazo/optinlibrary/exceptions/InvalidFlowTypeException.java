/*
 * Checked exception for an unusable flow type. Its four constructors pass an optional message and
 * cause straight to Exception.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidFlowTypeException extends Exception {
    public InvalidFlowTypeException() {
        super();
    }

    public InvalidFlowTypeException(String s) {
        super(s);
    }

    public InvalidFlowTypeException(Throwable throwable) {
        super(throwable);
    }

    public InvalidFlowTypeException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
