/*
 * Contract for reporting identity logins and typed events. Login attributes take any values, while
 * event attributes take only strings.
 */
package com.evtara.media.news.sdk.provider

interface MParticleProvider {
    fun identityLogin(
        email: String,
        customerId: String,
        customAttributes: Map<String, Any>,
    )

    fun logEvent(
        type: MParticleEventType,
        name: String,
        customAttributes: Map<String, String>,
    )
}
