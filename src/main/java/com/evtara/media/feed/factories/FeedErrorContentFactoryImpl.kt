/*
 * Builds FeedErrorContent for the feed's failure and empty states. It uses localized strings from
 * I18N and the shared error icon. Error content takes its message from FeedErrorUseCase for the
 * given throwable and adds a retry button wired to the caller's action. Empty content uses fixed
 * localized title and message texts and passes no retry button.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

@Factory
class FeedErrorContentFactoryImpl(
    private val i18n: I18N,
    private val errorUseCase: FeedErrorUseCase,
) : FeedErrorContentFactory {
    /**
     * The throwable may be null and is passed to mapToErrorMessage unchanged. The retry label is
     * uppercased, e.g. "Retry" becomes "RETRY", and wrapped in a state flow for the button.
     */
    override fun createErrorContent(
        throwable: Throwable?,
        retryAction: () -> Unit,
    ) = FeedErrorContent(
        title = i18n.get(FeedKWordTranslation.FEED_ERROR_GENERIC_TITLE),
        message = errorUseCase.mapToErrorMessage(throwable),
        icon = PilotLocalImageContent(FeedImageResource.FEED_ERROR_ICON),
        retryButton =
            PilotButton(
                title = stateFlowOf(i18n.get(FeedKWordTranslation.FEED_RETRY_BUTTON).uppercase()),
                action = retryAction,
            ),
    )

    /**
     * Uses the same icon as the error state, but with empty-state texts and without a retry
     * button.
     */
    override fun createEmptyContent(navigationListener: PageFeedViewNavigationListener?) =
        FeedErrorContent(
            title = i18n.get(FeedKWordTranslation.FEED_EMPTY_TITLE),
            message = i18n.get(FeedKWordTranslation.FEED_EMPTY_MESSAGE),
            icon = PilotLocalImageContent(FeedImageResource.FEED_ERROR_ICON),
        )
}
