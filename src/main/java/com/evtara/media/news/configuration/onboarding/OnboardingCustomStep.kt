/*
 * Models onboarding steps as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically. Each subtype's SerialName is written as its discriminator value in the JSON, so
 * renaming one breaks decoding of existing payloads.
 */
package com.evtara.media.news.configuration.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface OnboardingCustomStep {
    val id: String
    val title: String
    val description: String
    val subtitle: String

    @Serializable
    @SerialName("simple_step")
    data class SimpleStep(
        override val id: String,
        override val title: String,
        override val description: String,
        override val subtitle: String,
    ) : OnboardingCustomStep

    /**
     * Besides the shared text fields, this variant has separate landscape and portrait asset URLs.
     * Neither has a default, so decoding fails if either is missing.
     */
    @Serializable
    @SerialName("animated_step")
    data class AnimatedStep(
        override val id: String,
        override val title: String,
        override val description: String,
        override val subtitle: String,
        val assetLandscapeUrl: String,
        val assetPortraitUrl: String,
    ) : OnboardingCustomStep
}
