package com.evtara.media.news.viewmodel.onboarding

import kotlinx.serialization.Serializable

/**
 * Data class to hold onboarding navigation data
 */
@Serializable
data class OnboardingNavigationData(
    val onDismiss: () -> Unit
)
