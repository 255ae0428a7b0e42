/*
 * Splits a dot-separated token and Base64-decodes its first two segments into a JasperJwt. The
 * third segment is ignored.
 */
package ca.zenvazo.jasper.jwt.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.jwt.JasperJwt
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.utils.Base64Coder

@JasperInternalAPI
class JwtParserImpl : JwtParser {
    @Deprecated(message = "We should avoid prying the JWT payload")
    override fun parse(token: String): JasperJwt? {
        // Trailing empty segments are dropped first. So "a.b.c." still gives three parts, while
        // "a.b." gives two and returns null.
        val tokenParts = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        if (tokenParts.size != 3) {
            return null
        }

        val headerText = tokenParts[0]
        val payloadText = tokenParts[1]
        return JasperJwt(Base64Coder.decode(headerText), Base64Coder.decode(payloadText))
    }
}
