/*
 * Contract each DeeplinkType enum companion implements to parse type strings.
 */
package com.evtara.media.news.sdk.deeplink

interface DeeplinkTypeParsable {
    fun parse(type: String): DeeplinkType?
}
