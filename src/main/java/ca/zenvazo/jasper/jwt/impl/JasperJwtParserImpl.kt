/*
 * Splits a token on dots and decodes the first two of exactly three segments into a JasperJwt
 * header and payload; any other count gives null.
 */
package ca.zenvazo.jasper.jwt.impl

import ca.zenvazo.jasper.jwt.JasperJwt
import ca.zenvazo.jasper.jwt.JwtParser
import ca.zenvazo.jasper.utils.Base64Coder

internal class JasperJwtParserImpl : JwtParser {
    override fun parse(token: String): JasperJwt? {
        // Trailing empty segments are dropped, so "a.b.c." still yields three items.
        val tokenItems = token.split(Regex("\\.")).dropLastWhile { it.isEmpty() }

        /* A valid jwt contains three parts. */
        if (tokenItems.size != 3)
            return null

        val tokenHeader = tokenItems[0]
        val tokenData = tokenItems[1]
        return JasperJwt(
            header = Base64Coder.decode(tokenHeader),
            payload = Base64Coder.decode(tokenData))
    }
}
