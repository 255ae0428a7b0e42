/*
 * Provides two fixed onboarding steps for previews: a feed customization step and a notifications
 * step. The customization step's sections flow is chosen by the preview state passed in, giving
 * ten section items, a pending state or an error.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.OnboardingStepViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetOnboardingStepsUseCasePreview(
    private val previewState: PreviewState
) : GetOnboardingStepsUseCase {

    /**
     * Does nothing, since every step and item is built in place and nothing is loaded.
     */
    override suspend fun refresh() {
    }

    /**
     * A getter, so every read builds a new list and a new sections flow; the step ids "1" and "2"
     * are fixed.
     */
    override val onboardingSteps: List<OnboardingStepViewData> get() {
        return listOf(
            OnboardingStepViewData.CustomizeFeed(
                id = "1",
                title = "Customize Your Feed",
                description = "Select sections that interest you. You can update these selections at any time.",
                sections = sectionItemsFlow(),
                sectionType = SectionType.SECTION
            ),
            OnboardingStepViewData.Notifications(
                id = "2",
                title = "Stay Up-to-Date",
                description = "Turn on notifications to receive updates on the latest news.",
            )
        )
    }

    /**
     * Each branch emits exactly one state and completes, so the sections never change after they
     * are first collected.
     */
    private fun sectionItemsFlow(): Flow<DataState<List<MyNewsListItemViewData>, Throwable>> = when (previewState) {
        // Items 0 to 9 get ids "0" to "9"; even indices are favorites, so items 0, 2, 4, 6 and 8
        // start as favorite.
        PreviewState.DATA -> flowOf(stateDataData((0..9).map {
            MyNewsListItemViewData(
                id = it.toString(),
                name = "Section $it",
                isFavorite = it % 2 == 0,
                sectionType = SectionType.SECTION
            )
        }))
        PreviewState.ERROR -> flowOf(stateDataError(Throwable("")))
        PreviewState.LOADING -> flowOf(stateDataPending())
    }
}
