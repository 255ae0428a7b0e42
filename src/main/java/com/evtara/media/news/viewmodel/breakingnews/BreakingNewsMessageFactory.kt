/*
 * Turns a BreakingNewsMessage into displayable content. The message text becomes rich text. A
 * non-empty URI becomes a tap action: URIs starting with "http" open in the external browser, and
 * all others go to the deeplink service. The close button and the accessibility dismiss action
 * both consume the message, which first runs its dismiss callback and then reports its id as
 * consumed for the target.
 */
package com.evtara.media.news.viewmodel.breakingnews

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory

@Factory
class BreakingNewsMessageFactory(
    private val i18n: I18N,
    private val deeplinkService: DeeplinkService,
    private val getBreakingNewsMessageUseCase: GetBreakingNewsMessageUseCase,
) {
    fun breakingNewsMessage(
        breakingNewsTarget: BreakingNewsTarget,
        breakingNewsMessage: BreakingNewsMessage,
        navigationManager: NewsNavigationManager
    ): BreakingNewsMessageContent {
        val message = buildRichText(breakingNewsMessage)
        val action = createUriAction(breakingNewsMessage, navigationManager)
        val dismissButton = PilotButton(
            content = MutableStateFlow(PilotLocalImageContent(NewsImageResource.BREAKING_NEWS_CLOSE, null)),
            action = { consumeMessage(breakingNewsTarget, breakingNewsMessage) }
        )

        // The accessibility action rebuilds the URI action and invokes it if one exists, and it
        // returns true even when the message has no usable URI.
        val accessibilityInfo = PilotAccessibilityInfo(
            label = breakingNewsMessage.message,
            action = { createUriAction(breakingNewsMessage, navigationManager)?.invoke(); true },
            customActions = listOf(PilotAccessibilityAction(i18n[KWordTranslation.BREAKING_NEWS_DISMISS_BUTTON_ACCESSIBILITY_LABEL]) {
                consumeMessage(
                    breakingNewsTarget,
                    breakingNewsMessage
                )
                true
            })
        )

        return BreakingNewsMessageContent(message, action, dismissButton, accessibilityInfo)
    }

    private fun createUriAction(
        breakingNewsMessage: BreakingNewsMessage,
        navigationManager: NewsNavigationManager
    ): (() -> Unit)? {
        // A null or empty URI yields null, so the content's action is null and there is no tap
        // action. For example, a URI of "" gives null.
        return breakingNewsMessage.uri?.takeIf { it.isNotEmpty() }?.let { uri ->
            {
                handleUri(uri, navigationManager)
            }
        }
    }

    private fun buildRichText(breakingNewsMessage: BreakingNewsMessage): PilotRichText =
        PilotRichText.Builder().apply {
            appendText { builder ->
                builder.append(breakingNewsMessage.message)
            }
        }.toRichText()

    private fun consumeMessage(breakingNewsTarget: BreakingNewsTarget, breakingNewsMessage: BreakingNewsMessage) {
        // The dismiss callback runs before the use case is told, and it is skipped when none has
        // been set.
        breakingNewsMessage.dismissCallback?.invoke()
        getBreakingNewsMessageUseCase.breakingNewsMessageConsumed(breakingNewsTarget, breakingNewsMessage.id)
    }

    private fun handleUri(
        uri: String,
        navigationManager: NewsNavigationManager
    ) {
        // This is only a prefix check, so "https" also matches. Any other scheme or a relative
        // path goes to the deeplink service, with false as its second argument.
        if (uri.startsWith("http")) {
            navigationManager.handleAction(NewsNavigationAction.OpenExternalBrowser(uri))
        } else {
            deeplinkService.handleDeeplink(uri, false)
        }
    }
}
