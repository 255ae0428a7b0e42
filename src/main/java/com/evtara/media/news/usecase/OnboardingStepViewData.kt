/*
 * Models each onboarding screen as one case of a sealed set, so a when over a step can cover every
 * type without an else branch. Each case carries the shared id plus its own display text.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.SectionType
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

sealed interface OnboardingStepViewData {
    val id: String

    data class AnimatedWelcome(
        override val id: String,
        val title: String,
        val description: String,
        val subtitle: String,
        val assetPortraitUrl: String,
        val assetLandscapeUrl: String,
        val minimumAppVersion: String,
    ) : OnboardingStepViewData

    data class SimpleWelcome(
        override val id: String,
        val title: String,
        val description: String,
        val subtitle: String,
        val minimumAppVersion: String,
    ) : OnboardingStepViewData

    /**
     * Unlike the other cases, sections is a stream of loading states rather than a fixed list, so
     * its content can arrive or fail after the step is built.
     */
    data class CustomizeFeed(
        override val id: String,
        val title: String,
        val description: String,
        val sections: Flow<DataState<List<MyNewsListItemViewData>, Throwable>>,
        val sectionType: SectionType,
    ) : OnboardingStepViewData

    data class Notifications(
        override val id: String,
        val title: String,
        val description: String,
    ) : OnboardingStepViewData
}
