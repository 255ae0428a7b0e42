/*
 * Builds the view models for a minimized player overlay: upsell, play, back and fullscreen
 * buttons, two tooltip labels and Android TV accessibility hints. Each button property is a
 * publisher derived from the injected context, the overlay visibility stream and the content item
 * stream, so views refresh whenever those emit. Clicks go either to the action delegate, to the
 * exit callback, or, for the upsell button, to both the delegate and the user interaction monitor.
 * The three hint publishers are fields built once at construction and shared by each button and
 * its matching TV hint.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperMinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayViewModelFactory

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Every create method returns a new view model each call, but all of them read the same
 * constructor streams, so they stay in step with one another.
 */
class MinimizedPlayerOverlayViewModelFactoryImpl(
    val i18n: I18N,
    val context: MinimizedPlayerOverlayContext,
    val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    val overlayVisible: Publisher<Boolean>,
    val contentItem: Publisher<JasperMinimizedPlayerOverlayContentItem>,
    val onExitAction: () -> Unit
) : MinimizedPlayerOverlayViewModelFactory {

    override fun createUpsellButton(): MutableButtonViewModel = button {
        accessibilityHint = upsellButtonHint
        // The label switches with authentication: subscribe text for signed-in users, sign-in text
        // otherwise.
        text = context.isAuthenticated
            .map { isAuthenticated ->
                if (isAuthenticated) {
                    i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON)
                } else {
                    i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON)
                }
            }
        // Combines the content item, auth state and current label so the action is rebuilt
        // whenever any of them emits; the label is passed on as the display title so the recorded
        // interaction names the text the user actually saw.
        action = contentItem.safeCombine(context.isAuthenticated, text)
            .map { (item, isAuthenticated, text) ->
                ViewModelAction {
                    // A null or empty content id makes the action do nothing at all: no navigation
                    // and no interaction report.
                    item.contentId?.takeIf { it.isNotEmpty() }?.let {
                        actionDelegate.handleNavigationToSubscription(it)
                        context.userInteractionMonitor.onUserInteraction(
                            if (isAuthenticated) {
                                JasperUserInteraction.WatchNextSubscribe(
                                    displayTitle = text
                                )
                            } else {
                                JasperUserInteraction.WatchNextSignIn(
                                    displayTitle = text
                                )
                            }
                        )
                    }
                }
            }
        // Every overlay button is enabled only while the overlay is visible.
        enabled = overlayVisible
        // Hidden for unlocked items, so the upsell shows only for locked content; with the play
        // rule below, a locked item shows upsell, an unlocked item with an id shows play, and an
        // unlocked item without an id shows neither.
        hidden = contentItem.map { it.isLocked.not() }
    }

    override fun createUpsellButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        upsellButtonHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it, "", true)
        }

    override fun createPlayButton(): MutableButtonViewModel = button {
        accessibilityHint = playButtonHint
        text = i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON).just()
        imageResource = when (context.player.platformInformation.platform) {
            // Publishers.never() emits nothing, so no image is ever set on these platforms.
            JasperPlatform.TVOS, JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV -> Publishers.never()
            else -> StateSelector(JasperImageResource.PLAY_BUTTON).just()
        }
        enabled = overlayVisible
        // Hidden when there is no content id or the item is locked, the opposite case from the
        // upsell button.
        hidden = contentItem.map { it.contentId == null || it.isLocked }
    }

    override fun createPlayButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        playButtonHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it, "", true)
        }

    override fun createBackButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        backButtonHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it, "", true)
        }

    override fun createBackButtonTooltip(): MutableLabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON).just()
    }

    override fun createFullscreenButtonTooltip(): MutableLabelViewModel = label {
        // Tracks the player's fullscreen stream so the tooltip describes the action the button
        // would take next.
        text = context.player.isFullscreen.map { isFullscreen ->
            if (isFullscreen) {
                i18n.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
            } else {
                i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
            }
        }
    }

    override fun createBackButton(): MutableButtonViewModel = button {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON).just()
        accessibilityHint = backButtonHint
        // Non-TV platforms get a normal and highlighted state pair; TV platforms get a single
        // icon.
        imageResource = if (context.player.platformInformation.platform.isTv().not()) {
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            ).just()
        } else {
            StateSelector(
                JasperImageResource.TV_BACK_ICON
            ).just()
        }
        action = ViewModelAction { onExitAction() }.just()
        enabled = overlayVisible
        // Evaluated once at creation: hidden on tvOS or when the context disables the back arrow.
        hidden = (context.player.platformInformation.platform == JasperPlatform.TVOS || !context.isBackArrowEnabled).just()
    }

    override fun createFullscreenButton(): MutableButtonViewModel = button {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON).just()
        // The icon follows fullscreen state, showing exit images while fullscreen and enter images
        // otherwise.
        imageResource = context.player.isFullscreen.map {
            if (it) {
                StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
            } else {
                StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
            }
        }
        action = ViewModelAction { actionDelegate.onToggleFullscreen() }.just()
        enabled = overlayVisible
        // Resolved once at creation: config off means always hidden; config on hides it only on
        // the web when running on mobile iOS. For example, web on a mobile Android browser shows
        // the button, web on mobile iOS hides it, and any non-web platform shows it.
        hidden = when (context.player.configuration.playerConfiguration.isFullscreenEnabled) {
            true -> when (context.player.platformInformation.platform) {
                JasperPlatform.WEB -> isWebMobileIos(context.player.platformInformation).just()
                else -> false.just()
            }
            false -> true.just()
        }
    }

    /**
     * Built at construction, after the create methods are declared but before any can be called,
     * so every button and TV hint built from this field share one publisher.
     */
    private val upsellButtonHint: Publisher<ViewModelAccessibilityHint> =
        ViewModelAccessibilityHint(
            accessibilityHint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UPSELL_BUTTON_HINT)
        ).just()

    private val playButtonHint: Publisher<ViewModelAccessibilityHint> =
        ViewModelAccessibilityHint(
            accessibilityHint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON_HINT)
        ).just()

    private val backButtonHint: Publisher<ViewModelAccessibilityHint> =
        ViewModelAccessibilityHint(
            accessibilityHint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON_HINT)
        ).just()

    /**
     * All three conditions must hold; the web check repeats the caller's branch so the helper
     * stays correct if called from elsewhere.
     */
    private fun isWebMobileIos(platformInformation: JasperPlatformInformation): Boolean =
        platformInformation.platform == JasperPlatform.WEB &&
            platformInformation.isWebOnMobile() &&
            platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS
}
