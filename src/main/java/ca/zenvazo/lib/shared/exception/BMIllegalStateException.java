package ca.zenvazo.lib.shared.exception;

/** Thrown when a library call is made in a state that forbids it. */
public class BMIllegalStateException extends RuntimeException {
    public BMIllegalStateException(String message) {
        super(message);
    }
}
