/*
 * A checked throwable that wraps another throwable as its cause.
 */
package ca.zenvazo.news.domain.exception;

public class AuthenticationEntityException extends Throwable {
    public AuthenticationEntityException(final Throwable e) {
        super(e);
    }
}
