/*
 * Event categories that MParticleProvider.logEvent takes to classify each logged event.
 */
package com.evtara.media.news.sdk.provider

enum class MParticleEventType {
    SCREEN,
    SEARCH,
    USER_PREFERENCE,
    OTHER
}
