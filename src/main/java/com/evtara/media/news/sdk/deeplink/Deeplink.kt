/*
 * A parse result: Valid holds the target type, id, title and a settable city for local categories,
 * while Invalid holds a failure reason.
 */
package com.evtara.media.news.sdk.deeplink

sealed class Deeplink(val rawValue: String) {

    data class Valid(val type: DeeplinkType,
                     val id: String,
                     val title: String,
                     val originalUrl: String) : Deeplink(originalUrl) {
        var city: String? = null
    }

    data class Invalid(val reason: String, val originalUrl: String) : Deeplink(originalUrl)
}
