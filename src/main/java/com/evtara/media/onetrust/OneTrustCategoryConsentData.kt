/*
 * Four consent flags, each true unless set otherwise.
 */
package com.evtara.media.onetrust

data class OneTrustCategoryConsentData(
    val analytics: Boolean = true,
    val geolocation: Boolean = true,
    val personalization: Boolean = true,
    val advertising: Boolean = true
)
