/*
 * Accepts a URL string only if it is non-blank, parses, and has a host other than localhost.
 */
package ca.zenvazo.jasper.extension

import io.ktor.http.Url

internal fun Url.Companion.isValid(urlString: String) = if (urlString.isNotBlank()) {
    try {
        Url(urlString).host != "localhost"
    } catch (throwable: Throwable) {
        false
    }
} else {
    false
}
