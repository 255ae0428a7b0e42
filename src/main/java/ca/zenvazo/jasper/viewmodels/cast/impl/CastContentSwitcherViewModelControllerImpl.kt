/*
 * Adapts the shared content switcher to a cast session. It feeds the base switcher with streams
 * derived from the cast receiver's current item, the playback context and the cast configuration,
 * then exposes the base switcher's overlay view model. Selecting a content builds a cast request
 * from the latest configuration, destination code, UI language and playback language. It sends
 * that request to the receiver and closes the switcher through the navigation delegate. Closing,
 * subscription navigation and rotation to landscape are all forwarded to that delegate, and when
 * no delegate is set they do nothing.
 */
package ca.zenvazo.jasper.viewmodels.cast.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.shouldEnableUpselling
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperBaseContentSwitcher
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class CastContentSwitcherViewModelControllerImpl(
    i18N: I18N,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val seriesUseCase: SeriesUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    private val castRequestUseCase: CastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val brandImageFlowProvider: JasperImageFlowProvider,
    private val platform: JasperPlatform
) : JasperCastContentSwitcherViewModelController() {
    /**
     * Ignores the none item, so no code is emitted until something is cast. A missing code becomes
     * an empty string rather than being dropped.
     */
    private val destinationCodes = castRemoteUseCase
        .castReceiverContentItem
        .filter { it != JasperCastContentItem.none }
        .map { castContentItem -> castContentItem.destinationCode.orEmpty() }

    /**
     * Emits only the playback language of a real item. The none item and items without a language
     * yield null and are filtered out.
     */
    private val playbackLanguages = castRemoteUseCase.castReceiverContentItem
        .filterNotNull { castContentItem ->
            val playbackLanguage = castContentItem.playbackLanguage
            if (playbackLanguage != null && castContentItem != JasperCastContentItem.none) playbackLanguage else null
        }

    /**
     * Shared because both mediaIds and content derive from it, so they use one upstream
     * subscription.
     */
    private val contentPlaybackContext = castRemoteUseCase.contentPlaybackContext.shared()

    /**
     * Only states that carry a value pass. A context without media still emits, as an empty
     * optional.
     */
    private val mediaIds = contentPlaybackContext
        .filterValue()
        .map { JasperOptional(it.media?.id) }

    private val liveUpsellingEnabled = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.live.shouldEnableUpselling }
        .shared()

    private val vodUpsellingEnabled = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.vod.shouldEnableUpselling }
        .shared()

    private val liveEnabled = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.live.isEnabled }
        .shared()

    private val vodEnabled = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.vod.isEnabled }
        .shared()

    /**
     * True only when the setting is explicitly false; a missing configuration, switcher section or
     * flag gives false. The value is passed as shouldFilterLockedContentForLive, so choosing not
     * to display unsubscribed content turns on locked-content filtering.
     */
    private val liveDisplayUnsubscribed = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.live?.displayUnsubscribedContent == false }

    /**
     * Same rule as the live flag, applied to the VOD section.
     */
    private val vodDisplayUnsubscribed = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.contentSwitcher?.vod?.displayUnsubscribedContent == false }

    private val content = contentPlaybackContext.mapData { JasperContent(it) }.shared()

    /**
     * The base switcher gets no navigation delegate. Closing and subscription navigation go
     * through this controller's delegate in the overrides below. The cast screen never floats and
     * has no live related content.
     */
    private val baseContentSwitcher = object : JasperBaseContentSwitcher(
        i18n = i18N,
        upsellingEnabledForLive = liveUpsellingEnabled,
        upsellingEnabledForVod = vodUpsellingEnabled,
        destinationCode = destinationCodes,
        seriesUseCase = seriesUseCase,
        liveRelatedContentUseCase = null,
        authenticationUseCase = authenticationUseCase,
        currentlyPlayingContent = content,
        currentContentMediaId = mediaIds,
        isFloating = just(false),
        isLive = castRemoteUseCase.isLive,
        playbackLanguage = playbackLanguages,
        brandImageFlowProvider = brandImageFlowProvider,
        platform = platform,
        translationLanguage = uiLanguage,
        isContentSwitcherEnabledForLive = liveEnabled,
        isContentSwitcherEnabledForVod = vodEnabled,
        shouldFilterLockedContentForLive = liveDisplayUnsubscribed,
        shouldFilterLockedContentForVod = vodDisplayUnsubscribed,
    ) {
        // Has no effect; of the overlay actions, only closing is forwarded to the delegate.
        override fun openOverlayAction() = Unit

        override fun closeOverlayAction() {
            this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.close()
        }

        // The user interaction is dropped, and the delegate receives only the content id.
        override fun handleNavigationToSubscription(contentId: String, userInteraction: JasperUserInteraction) {
            this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.handleNavigationToSubscription(contentId)
        }

        // Resolves once all four streams have emitted, using their values at that moment. Because
        // destinationCodes and playbackLanguages skip the none item, nothing happens until the
        // receiver reports a real item. The promise is tied to the controller's
        // cancellableManager.
        override fun onContentSelection(contentId: String) {
            Promise.from(
                configurationUseCase.configuration.safeCombine(
                    destinationCodes,
                    uiLanguage,
                    playbackLanguages
                ),
                this@CastContentSwitcherViewModelControllerImpl.cancellableManager
            ).onSuccess { (configuration, destinationCode, uiLanguage, playbackLanguage) ->
                val castRequest = castRequestUseCase.buildCastRequest(
                    playbackRequest = JasperPlaybackRequest.Streaming(
                        contentId = contentId,
                        playbackLanguage = playbackLanguage
                    ),
                    configuration = configuration,
                    isLive = false,
                    destinationCode = destinationCode,
                    uiLanguage = uiLanguage,
                    authToken = authTokenHandler.authTokenDataState.currentValue()
                ) ?: return@onSuccess

                // Reached only when buildCastRequest returned a request. A null result returns
                // early, so nothing is cast and the switcher stays open. The selected content is
                // always requested as non-live streaming.
                castRemoteUseCase.castContent(castRequest)

                this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.close()
            }
        }
    }

    /**
     * Built by the base switcher; the controller adds no view state of its own.
     */
    override val viewModel: JasperContentSwitcherOverlayViewModel = baseContentSwitcher.viewModel

    /**
     * Rotating to landscape dismisses the switcher, while a change to portrait leaves it as it is.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            navigationDelegate?.close()
        }
    }
}
