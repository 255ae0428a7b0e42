/*
 * Declares three event categories; their ordinals follow this declaration order.
 */
package com.evtara.media.news.analytics.provider

enum class MParticleEventType {

    USER_PREFERENCE,

    OTHER,

    SEARCH
}
