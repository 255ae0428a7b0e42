/*
 * Decodes Base64 text to a string through Ktor's helper.
 */
package ca.zenvazo.jasper.utils

import io.ktor.util.decodeBase64String

class Base64Coder {
    companion object {
        fun decode(value: String) = value.decodeBase64String()
    }
}
