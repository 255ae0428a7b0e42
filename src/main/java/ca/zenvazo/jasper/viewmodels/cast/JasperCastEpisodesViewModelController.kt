/*
 * Drives the episode picker shown while casting. It feeds an episodes selector with the receiver's
 * current content id and destination code, plus the media id and season of the matching content
 * item. Picking an episode waits for the brand configuration, destination code, UI language and
 * playback language, builds a streaming cast request from them, sends it to the receiver and then
 * closes the overlay. The navigation delegate also closes the overlay when the selector asks for
 * it or when the device turns to landscape.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.JasperCastRequestUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperBaseEpisodesSelector
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayViewModel

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class JasperCastEpisodesViewModelController(
    i18N: I18N,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val seriesUseCase: JasperSeriesUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val castRequestUseCase: JasperCastRequestUseCase,
    configurationUseCase: JasperCastConfigurationUseCase
) : JasperBaseViewModelController<JasperCastEpisodeNavigationDelegate, JasperEpisodeOverlayViewModel>() {

    private val configuration = configurationUseCase.configuration
    /**
     * Items with a null id are dropped, and repeats of the same id are held back, so the selector
     * only reacts when the content on the receiver changes.
     */
    private val receiverContentId = castRemoteUseCase.castReceiverContentItem.filterNotNull { it.id }.distinctUntilChanged()
    private val receiverDestinationCode = castRemoteUseCase.castReceiverContentItem.filterNotNull { it.destinationCode }
    private val receiverPlaybackLanguage = castRemoteUseCase.castReceiverContentItem.filterNotNull { it.playbackLanguage }
    /**
     * Shared because both mediaId and season are derived from it. filterValue passes only states
     * that carry a value, and a null media or season still arrives, wrapped as an empty optional.
     */
    private val capiContentItem = castRemoteUseCase.capiContentItem.shared()
    private val mediaId = capiContentItem.filterValue().map { JasperOptional(it.media?.id) }
    private val season = capiContentItem.filterValue().map { JasperOptional(it.season) }

    private val baseEpisodesSelector = object : JasperBaseEpisodesSelector(
        i18N,
        receiverDestinationCode,
        seriesUseCase,
        authenticationUseCase,
        receiverContentId.mapToDataState(),
        mediaId,
        season,
        just(false)
    ) {
        override fun closeOverlayAction() {
            navigationDelegate?.close()
        }

        override fun onEpisodeSelection(episodeId: String) {
            // Promise.from resolves with a value of the combined stream, so the cast waits until
            // all four inputs have emitted. It is bound to the controller's cancellableManager, so
            // it is dropped when that manager cancels.
            Promise.from(
                safeCombine(
                    configuration,
                    receiverDestinationCode,
                    uiLanguage,
                    receiverPlaybackLanguage
                ),
                this@JasperCastEpisodesViewModelController.cancellableManager
            ).onSuccess { castSelectedEpisode(episodeId, it) }
        }

        private fun castSelectedEpisode(episodeId: String, tuple: NTuple4<JasperBrandConfiguration, String, JasperLanguage, JasperLanguage>) {
            val (configuration, destinationCode, displayLanguage, playbackLanguage) = tuple
            // A null request aborts without notice: nothing is cast and the overlay stays open.
            val castRequest = castRequestUseCase.buildCastRequest(
                JasperPlaybackRequest.Streaming(episodeId),
                configuration,
                false,
                destinationCode,
                displayLanguage,
                playbackLanguage,
                authenticationUseCase.authToken
            ) ?: return

            castRemoteUseCase.castContent(castRequest)
            navigationDelegate?.close()
        }
    }

    override val viewModel = baseEpisodesSelector.viewModel

    /**
     * Only a switch to landscape closes the overlay; a call with false does nothing.
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            navigationDelegate?.close()
        }
    }
}
