/*
 * Holds a failure as a text code and message. Both fields are public and mutable, so setters and
 * direct field writes change the same state.
 */
package ca.zenvazo.optinlibrary.common.model;

public class NetworkError {
    public String errorCode;
    public String errorMessage;

    /**
     * UseCaseGetSmartId fills errorCode with the HTTP status as text, or "500" when no usable
     * response exists.
     */
    public NetworkError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    // Getters
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // Setters
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
