/*
 * Describes one welcome item, which has a required minimum app version string and optional
 * onboarding steps.
 */
package com.evtara.media.news.configuration.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class WelcomeItemConfiguration(
    val minimumAppVersion: String,
    val steps: List<OnboardingCustomStep> = emptyList()
)
