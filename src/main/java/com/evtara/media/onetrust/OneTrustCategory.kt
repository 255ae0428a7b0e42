package com.evtara.media.onetrust

/**
 * The consent categories the app reads; the key is the category's id in the consent SDK.
 */
enum class OneTrustCategory(override val key: String) : OneTrustEntity {
    ANALYTICS("C0002"),
    PERSONALIZATION("C0003"),
    ADVERTISING("C0004"),
    GEOLOCATION("C0007"),
}
