/*
 * Checked exception for configuration input that fails to parse or validate, as thrown by
 * LocalizedText and TermsModel. Each constructor passes its message and cause straight to
 * Exception.
 */
package ca.zenvazo.optinlibrary.exceptions;

public final class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException() {
    }

    public InvalidConfigurationException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidConfigurationException(Throwable throwable) {
        super(throwable);
    }

    public InvalidConfigurationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
