/*
 * Adapts a player engine and its collaborators into the dependency set the content switcher
 * overlay reads. Most members hand constructor arguments straight through, and some are method
 * references bound to the player or the interaction monitor. The content metadata and live flag
 * streams are gated on a readiness publisher, so they emit only after readiness reports true.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.ContentSwitcherOverlayComponentDependenciesProvider
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.reflect.KFunction
import org.reactivestreams.Publisher

class ContentSwitcherOverlayComponentDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    i18n: I18N,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    authenticationUseCase: JasperAuthenticationUseCase,
    authTokenHandler: AuthTokenHandler,
    seriesUseCase: SeriesUseCase,
    liveRelatedContentUseCase: LiveRelatedContentUseCase,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    brandImageFlowProvider: JasperImageFlowProvider,
    dismissTvControls: () -> Unit,
    isReadyForAsyncTask: Publisher<Boolean>,
    cancellableManager: CancellableManager
) : ContentSwitcherOverlayComponentDependenciesProvider {
    override val i18n: I18N = i18n

    override val currentlyOpenedPanel: Publisher<JasperPanel> = currentlyOpenedPanel

    /**
     * Bound to this player instance when the object is built, so each call goes to that same
     * engine.
     */
    override val updateCurrentPlaybackRequestWithContentId = player::setPlaybackRequestWithContentId

    override val overlayActions: JasperOverlayActions = overlayActions

    override val authenticationUseCase: JasperAuthenticationUseCase = authenticationUseCase

    override val authTokenHandler: AuthTokenHandler = authTokenHandler

    override val seriesUseCase: SeriesUseCase = seriesUseCase

    override val liveRelatedContentUseCase: LiveRelatedContentUseCase = liveRelatedContentUseCase

    override val playbackLanguageProvider: JasperPlaybackLanguageProvider = playbackLanguageProvider

    override val brandImageFlowProvider: JasperImageFlowProvider = brandImageFlowProvider

    override val dismissTvControls: () -> Unit = dismissTvControls

    override val handleNavigationToSubscription = player::handleNavigationToSubscription

    override val cancellableManager: CancellableManager = cancellableManager

    /**
     * Bound reference, so the overlay can report interactions without holding the monitor itself.
     */
    override val onUserInteraction = userInteractionMonitor::onUserInteraction

    /**
     * Read once at construction, as are the destination code and platform below. These are
     * snapshots rather than streams.
     */
    override val configuration: JasperConfigurationProvider = player.configuration

    /**
     * switchMap drops the previous inner subscription whenever new metadata arrives, so only the
     * latest value can be emitted. For example, if metadata A arrives and then B before readiness
     * reports true, only B is emitted once true is delivered. distinctUntilChanged drops repeats
     * when readiness reports true again for the same metadata.
     */
    override val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        player.contentMetadata.switchMap { contentMetadata ->
            isReadyForAsyncTask.mapWithDataState(contentMetadata)
        }.distinctUntilChanged()

    override val destinationCode: String = player.configuration.backendConfiguration.destinationCode
    override val platform: JasperPlatform = player.platformInformation.platform
    override val isFullscreen: Publisher<Boolean> = player.isFullscreen

    override val isFloating: Publisher<Boolean> = player.isFloating

    /**
     * Uses the same gating as the metadata stream. If the player reports live as true and
     * readiness then emits true twice, only one true passes, because distinctUntilChanged removes
     * the repeat.
     */
    override val isLive: Publisher<Boolean> =
        player.isLive.switchMap { isLive ->
            isReadyForAsyncTask.mapWithLiveFlag(isLive)
        }.distinctUntilChanged()

    override val isPictureInPictureActive: Publisher<Boolean> = player.isPictureInPictureActive

    companion object {
        // Emits the given content metadata each time the readiness publisher emits true.
        private fun Publisher<Boolean>.mapWithDataState(contentMetadata: DataState<JasperContentMetadata, Throwable>): Publisher<DataState<JasperContentMetadata, Throwable>> {
            // A false from the readiness publisher is dropped rather than mapped, so it does not
            // retract a value that was already emitted.
            return filter { isReady -> isReady }.map { contentMetadata }
        }

        // Emits the given live flag each time the readiness publisher emits true.
        private fun Publisher<Boolean>.mapWithLiveFlag(isLive: Boolean): Publisher<Boolean> {
            return filter { isReady -> isReady }.map { isLive }
        }
    }
}
