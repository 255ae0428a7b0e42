/*
 * Checked exception that LocalizedText.getText throws for a language code it holds no text for.
 * Constructors only forward a message and cause.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidLanguageCodeException extends Exception {
    public InvalidLanguageCodeException() {
        super();
    }

    public InvalidLanguageCodeException(String s) {
        super(s);
    }

    public InvalidLanguageCodeException(Throwable throwable) {
        super(throwable);
    }

    public InvalidLanguageCodeException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
