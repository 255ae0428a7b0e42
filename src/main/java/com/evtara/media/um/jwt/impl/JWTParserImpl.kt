/*
 * Splits a token on dots, requires exactly three segments after dropping trailing empty ones, and
 * Base64-decodes the first two into a JWT whose signature is left empty.
 */
package com.evtara.media.um.jwt.impl

import com.evtara.media.um.jwt.Base64Coder
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.jwt.JWTParser

internal class JWTParserImpl: JWTParser {
    override fun parse(token: String): JWT {
        // A limit of 0 places no cap on the number of splits.
        val parts = Regex("\\.").split(token, 0)
        // Trailing empty segments are not counted as parts
        val trimmedParts = parts.dropLastWhile { it.isEmpty() }
        // For example, "a.b.c." gives four parts, trims to three, and is accepted, while "a.b"
        // gives two and throws.
        if (trimmedParts.size != 3)
            throw RuntimeException(
                "The token was expected to have 3 parts, but got ${trimmedParts.size}."
            )
        return JWT(
            header = Base64Coder.decode(trimmedParts[0]),
            payload = Base64Coder.decode(trimmedParts[1]),
            signature = ""
        )
    }
}
