/*
 * Sponsorship text, logo, logo alt text and link, each optional and null by default.
 */
package com.evtara.media.feed.usecase.model

data class SponsorshipData(
    val text: String? = null,
    val logoUrl: String? = null,
    val logoAltText: String? = null,
    val link: String? = null,
)
