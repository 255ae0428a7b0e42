/*
 * Widget tutorial use case for previews in which both tutorials report as not yet viewed; the
 * dismiss methods change nothing, so both flags stay false for the instance's lifetime.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.utils.extensions.stateFlowOf

import kotlinx.coroutines.flow.StateFlow

internal class WidgetTutorialUseCasePreview : WidgetTutorialUseCase {
    override val viewedStockListWidgetTutorial: StateFlow<Boolean> = stateFlowOf(false)
    override val viewedNewsWidgetTutorial: StateFlow<Boolean> = stateFlowOf(false)

    override fun dismissStockListWidgetTutorial() {
        // Do nothing
    }

    override fun dismissNewsWidgetTutorial() {
        // Do nothing
    }
}
