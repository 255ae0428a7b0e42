/*
 * Maps the SDK's event types to mParticle event types. USER_PREFERENCE and SEARCH map directly,
 * and every other value, including SCREEN, becomes Other.
 */
@file:JvmName("AndroidMParticleProviderKt")

package ca.zenvazo.news.provider

import com.evtara.media.news.sdk.provider.MParticleEventType
import com.mparticle.MParticle

fun MParticleEventType.toEventType() = when (this) {
    MParticleEventType.USER_PREFERENCE -> MParticle.EventType.UserPreference
    MParticleEventType.SEARCH -> MParticle.EventType.Search
    else -> MParticle.EventType.Other
}
