/*
 * Checked exception for a decision state that cannot be obtained. PreferenceHelper throws and
 * catches it when no stored state exists. Constructors only forward a message and cause.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidDecisionStateException extends Exception {
    public InvalidDecisionStateException() {
        super();
    }

    public InvalidDecisionStateException(String s) {
        super(s);
    }

    public InvalidDecisionStateException(Throwable throwable) {
        super(throwable);
    }

    public InvalidDecisionStateException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
