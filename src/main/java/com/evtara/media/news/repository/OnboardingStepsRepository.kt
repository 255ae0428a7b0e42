/*
 * Marks onboarding step ids as read and returns the viewed ids synchronously.
 */
package com.evtara.media.news.repository

interface OnboardingStepsRepository {
    fun markOnboardingStepsAsRead(stepIds: List<String>)
    fun viewedOnboardingSteps(): List<String>
}
