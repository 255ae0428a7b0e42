/*
 * Holds a step label with its accessibility info; equality compares both values.
 */
package com.evtara.media.news.viewmodel.onboarding.steps

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

data class OnboardingStepNumber(
    val label: String,
    val accessibilityInfo: PilotAccessibilityInfo,
)
