/*
 * Callback the token handler invokes when a new token is needed.
 */
package ca.zenvazo.jasper.authentication

public interface JasperAuthTokenObserver {
    public fun onTokenExpired()
}
