/*
 * Turns failures into localized error-screen content. A throwable is mapped by ErrorUseCase to
 * title and message keys, logged as a warning, and paired with a retry button that runs the
 * caller's action. The empty-feed variant uses fixed keys and has no retry button. With @Factory,
 * Koin creates a new instance for each injection.
 */
package com.evtara.media.news.viewmodel.components.content

import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

@Factory
class NewsErrorContentFactory(
    private val i18n: I18N,
    private val errorUseCase: ErrorUseCase,
) {
    fun build(
        throwable: Throwable?,
        icon: PilotImageResource = NewsImageResource.GENERIC_ERROR_ICON,
        retryAction: () -> Unit
    ): NewsErrorContent {
        val newsError = errorUseCase.mapToError(throwable)
        // The throwable is logged before the content is built, so each mapped error leaves a
        // warning with its stack trace; a null throwable logs the text "null".
        AcLogger.w("News", "Caught error: ${throwable?.message}", throwable)
        return NewsErrorContent(
            title = i18n[newsError.title],
            message = i18n[newsError.message],
            icon = icon,
            retryButton = PilotButton(
                label = i18n[KWordTranslation.BUTTON_RETRY].stateFlowOf(),
                action = retryAction
            )
        )
    }

    /**
     * Builds content for an empty feed with the generic error icon. retryButton is left at its
     * null default, so no retry button is shown.
     */
    fun buildEmptyError(): NewsErrorContent =
        NewsErrorContent(
            title = i18n[KWordTranslation.FEED_EMPTY_TITLE],
            message = i18n[KWordTranslation.FEED_EMPTY_DESCRIPTION],
            icon = NewsImageResource.GENERIC_ERROR_ICON,
        )
}
