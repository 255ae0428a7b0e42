package ca.zenvazo.lib.shared.exception;

/** Thrown when a library call is made with a missing argument. */
public class BMNullArgumentException extends RuntimeException {
    public BMNullArgumentException(String message) {
        super(message);
    }
}
