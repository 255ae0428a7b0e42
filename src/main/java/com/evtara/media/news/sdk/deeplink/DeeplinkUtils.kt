/*
 * Normalizes a name for comparison: it trims and lowercases the name, then passes the replace
 * extension a map pairing space, "_", "-", "+" and "%20" with empty strings.
 */
package com.evtara.media.news.sdk.deeplink

import com.evtara.media.news.sdk.extension.replace

class DeeplinkUtils {

    companion object {
        fun cleanName(name: String) = name.trim().lowercase().replace(
            mapOf(
                " " to "",
                "_" to "",
                "-" to "",
                "+" to "",
                "%20" to ""
            )
        )
    }
}
