/*
 * Builds the player's content switcher overlay by adapting a dependencies provider into an
 * anonymous JasperBaseContentSwitcher subclass and exposing that switcher's view model.
 * Configuration flags are read once at construction and passed to the base switcher as constant
 * streams via just(). The subclass sends opening, closing, content and season selection, and
 * subscription navigation back to the provider's overlay actions, playback request updates and
 * user-interaction reporting. onFirstPresentation subscribes to the fullscreen and
 * picture-in-picture streams, so the panel is closed on leaving fullscreen (except on WEB) or on
 * entering picture-in-picture.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.ContentSwitcherOverlayComponentDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperBaseContentSwitcher
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherTvOSNavigationDelegate

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ContentSwitcherOverlayComponentImpl(
    internal val contentSwitcherOverlayDependencies: ContentSwitcherOverlayComponentDependenciesProvider
) : JasperContentSwitcherOverlayComponent {

    /**
     * Feeds two base-switcher inputs: playbackLanguage drops null codes, while translationLanguage
     * maps each code through JasperUILanguage.fromCode and falls back to EN when that returns
     * null.
     */
    private val playbackLanguage = contentSwitcherOverlayDependencies.playbackLanguageProvider.currentPlaybackLanguage

    /**
     * Comparing with true turns a missing playerConfiguration, contentSwitcher or live section
     * into false, so upselling stays off unless it is set explicitly.
     */
    private val liveUpsellingEnabled =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.live?.enableUpselling == true

    private val vodUpsellingEnabled =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.vod?.enableUpselling == true

    /**
     * Evaluated once at construction, so later changes to the configuration object are not
     * reflected in the stream passed to the base switcher.
     */
    private val liveSwitcherEnabled =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.live.isEnabled

    private val vodSwitcherEnabled =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.vod.isEnabled

    /**
     * Comparing with false hides unsubscribed content only when displayUnsubscribedContent is
     * explicitly false; a missing section or null value leaves it displayed.
     */
    private val hideUnsubscribedLive =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.live?.displayUnsubscribedContent == false

    private val hideUnsubscribedVod =
        contentSwitcherOverlayDependencies.configuration.playerConfiguration?.contentSwitcher?.vod?.displayUnsubscribedContent == false

    /**
     * Shared because both the base switcher and onContentSelection subscribe to it; mapData
     * converts only data states and leaves other data-state kinds as they are.
     */
    private val currentContent =
        contentSwitcherOverlayDependencies.currentContentMetadata.mapData { it.toJasperContent() }.shared()

    /**
     * The constructor arguments are evaluated while the outer class initialises, so only
     * properties declared above this one are ready here; currentContent and the flags above are.
     */
    private val baseContentSwitcher = object : JasperBaseContentSwitcher(
        contentSwitcherOverlayDependencies.i18n,
        upsellingEnabledForLive = liveUpsellingEnabled.just(),
        upsellingEnabledForVod = vodUpsellingEnabled.just(),
        destinationCode = contentSwitcherOverlayDependencies.destinationCode.just(),
        seriesUseCase = contentSwitcherOverlayDependencies.seriesUseCase,
        liveRelatedContentUseCase = contentSwitcherOverlayDependencies.liveRelatedContentUseCase,
        authenticationUseCase = contentSwitcherOverlayDependencies.authenticationUseCase,
        currentlyPlayingContent = currentContent,
        currentContentMediaId = contentSwitcherOverlayDependencies.currentContentMetadata
            .filterValue()
            .map { it.toMediaIdOptional() },
        isFloating = contentSwitcherOverlayDependencies.isFloating,
        isLive = contentSwitcherOverlayDependencies.isLive,
        playbackLanguage = playbackLanguage.filterNotNull { it },
        brandImageFlowProvider = contentSwitcherOverlayDependencies.brandImageFlowProvider,
        platform = contentSwitcherOverlayDependencies.platform,
        translationLanguage = playbackLanguage.map { languageCode ->
            JasperUILanguage.fromCode(languageCode) ?: JasperUILanguage.EN
        },
        isContentSwitcherEnabledForLive = liveSwitcherEnabled.just(),
        isContentSwitcherEnabledForVod = vodSwitcherEnabled.just(),
        shouldFilterLockedContentForLive = hideUnsubscribedLive.just(),
        shouldFilterLockedContentForVod = hideUnsubscribedVod.just(),
    ) {
        // Opens the panel first, then reports OpenContentSwitcher.
        override fun openOverlayAction() {
            contentSwitcherOverlayDependencies.overlayActions.openContentSwitcherPanel()
            contentSwitcherOverlayDependencies.onUserInteraction(JasperUserInteraction.OpenContentSwitcher)
        }

        // resetSeasonOverride is passed as the close callback, so the season override is cleared
        // when overlayActions runs it. The close interaction is reported right after the close
        // request, without waiting for that callback.
        override fun closeOverlayAction() {
            contentSwitcherOverlayDependencies.overlayActions.closeContentSwitcherPanel {
                resetSeasonOverride()
            }
            contentSwitcherOverlayDependencies.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
        }

        // Compares the selected id with the first id currentContent yields. For example, if "A" is
        // playing, selecting "A" only dismisses the controls or closes the panel. Selecting "B"
        // asks for a new playback request and then reports startEpisode, using the contentId of
        // the first data value the metadata stream gives after that request.
        override fun onContentSelection(contentId: String) {
            // Both promises are bound to the provider's cancellableManager, so their callbacks are
            // tied to that manager's lifetime.
            Promise.from(
                this@ContentSwitcherOverlayComponentImpl.currentContent
                    .filterIsData()
                    .map { it.value.id },
                contentSwitcherOverlayDependencies.cancellableManager
            )
                .onSuccess { currentContentId ->
                    if (currentContentId == contentId) {
                        dismissNativeControlsOrClose()
                    } else {
                        contentSwitcherOverlayDependencies.updateCurrentPlaybackRequestWithContentId(
                            contentId,
                            JasperPlaybackSessionContext(
                                JasperPlaybackSessionContextComingFrom.CONTENT_SWITCHER
                            )
                        )

                        Promise.from(
                            contentSwitcherOverlayDependencies.currentContentMetadata.filterIsData(),
                            contentSwitcherOverlayDependencies.cancellableManager
                        )
                            .onSuccess { currentContentMetadata ->
                                contentSwitcherOverlayDependencies.onUserInteraction(
                                    UserInteractionFactory.ContentSwitcher.startEpisode(
                                        currentContentMetadata.value.contentId,
                                        contentId
                                    )
                                )
                            }
                    }
                }
        }

        private fun resetSeasonOverride() {
            // Sets the base switcher's seasonSelectionOverride back to None; closeOverlayAction
            // calls this through the close callback.
            seasonSelectionOverride.value = SeasonOverride.None
        }

        // On TVOS it asks the weakly held delegate to dismiss native controls, which does nothing
        // if no delegate is set or it has been released. Other TV platforms dismiss TV controls,
        // and non-TV platforms close the overlay.
        private fun dismissNativeControlsOrClose() {
            when (contentSwitcherOverlayDependencies.platform) {
                JasperPlatform.TVOS -> tvOSNavigationDelegate?.dismissNativeControls()
                else -> if (contentSwitcherOverlayDependencies.platform.isTv()) contentSwitcherOverlayDependencies.dismissTvControls() else closeOverlayAction()
            }
        }

        override fun onSeasonSelection(season: JasperSeason) {
            // super runs first, so the base switcher handles the season before the selectSeason
            // interaction is reported.
            super.onSeasonSelection(season)

            contentSwitcherOverlayDependencies.onUserInteraction(
                UserInteractionFactory.ContentSwitcher.selectSeason(season = season)
            )
        }

        // Navigation to the subscription flow happens before the interaction passed in by the base
        // switcher is reported.
        override fun handleNavigationToSubscription(
            contentId: String,
            userInteraction: JasperUserInteraction,
        ) {
            contentSwitcherOverlayDependencies.handleNavigationToSubscription(contentId)
            contentSwitcherOverlayDependencies.onUserInteraction(userInteraction)
        }
    }

    /**
     * Taken from baseContentSwitcher, so all view state comes from the anonymous subclass above.
     */
    override val viewModel: JasperContentSwitcherOverlayViewModel = baseContentSwitcher.viewModel

    /**
     * Held weakly, so this component does not keep the delegate alive; reads return null once it
     * is released.
     */
    private val tvOSNavigationDelegateRef: WeakProperty<JasperContentSwitcherTvOSNavigationDelegate?> = weakAtomicReference()
    override var tvOSNavigationDelegate by tvOSNavigationDelegateRef

    /**
     * Reads the open panel and closes only when it is the content switcher, leaving other panels
     * alone. Closing through closeOverlayAction also resets the season override and reports the
     * close.
     */
    private fun closeCurrentPanel() {
        Promise.from(contentSwitcherOverlayDependencies.currentlyOpenedPanel)
            .onSuccess {
                if (it == JasperPanel.CONTENT_SWITCHER) {
                    baseContentSwitcher.closeOverlayAction()
                }
            }
    }

    internal fun subscribeFullscreen(cancellableManager: CancellableManager) {
        // Subscribes only when fullscreen is enabled in the configuration. Each false emission
        // closes the switcher on non-WEB platforms.
        if (contentSwitcherOverlayDependencies.configuration.playerConfiguration.isFullscreenEnabled) {
            contentSwitcherOverlayDependencies.isFullscreen.subscribe(cancellableManager) {
                if (!it && contentSwitcherOverlayDependencies.platform != JasperPlatform.WEB) {
                    closeCurrentPanel()
                }
            }
        }
    }

    internal fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        // Subscribes only when picture-in-picture is enabled; each true emission closes the
        // content switcher panel if it is open.
        if (contentSwitcherOverlayDependencies.configuration.playerConfiguration.isPictureInPictureEnabled) {
            contentSwitcherOverlayDependencies.isPictureInPictureActive.subscribe(cancellableManager) {
                if (it) {
                    closeCurrentPanel()
                }
            }
        }
    }

    /**
     * Both subscriptions use the given manager, so cancelling it ends them; every call adds a new
     * pair of subscriptions.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeFullscreen(cancellableManager)
        subscribePictureInPicture(cancellableManager)
    }
}

/**
 * Wraps mediaId in JasperOptional for the currentContentMediaId stream given to the base switcher.
 */
private fun JasperContentMetadata.toMediaIdOptional() = JasperOptional(mediaId)

private fun JasperContentMetadata.toJasperContent() = JasperContent(this)
