/*
 * Makes filenames from URL paths: '/', '.' and '!' become '-'.
 */
package com.evtara.media.news.sdk.extension

import io.ktor.http.Url

fun Url.encodedPathSanitizedForFilename(): String {
    return encodedPath.replace(Regex("[/.!]"), "-")
}
