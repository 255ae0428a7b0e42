package ca.zenvazo.lib.shared.exception;

/** Thrown when a library call is made with an argument out of range. */
public class BMInvalidArgumentException extends RuntimeException {
    public BMInvalidArgumentException(String message) {
        super(message);
    }
}
