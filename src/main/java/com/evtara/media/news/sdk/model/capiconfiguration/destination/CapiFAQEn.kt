/*
 * Holds decoded English FAQ sections and picks one brand-keyed entry as the app section.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.Serializable

@Serializable
data class CapiFAQEn(
    private val ctvnewsgo: CapiFAQItem? = null,
    private val cp24go: CapiFAQItem? = null,
    private val bnngo: CapiFAQItem? = null,
    var app: CapiFAQItem? = null,
    val video: CapiFAQItem? = null,
    val login: CapiFAQItem? = null,
) {
    init {
        // First non-null wins; this overwrites any decoded app value, even with null.
        app = this.ctvnewsgo ?: this.cp24go ?: this.bnngo
    }
}
