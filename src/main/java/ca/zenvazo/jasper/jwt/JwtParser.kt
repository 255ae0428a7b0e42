/*
 * Turns a token into a decoded header and payload, or returns null.
 */
package ca.zenvazo.jasper.jwt

interface JwtParser {
    @Deprecated(message = "We should avoid prying the JWT payload")
    fun parse(token: String): JasperJwt?
}
