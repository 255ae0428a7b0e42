/*
 * Lists everything the episode overlay component takes from its host: fixed values, use cases,
 * reactive state as Publishers, and callbacks for playback changes and user interactions.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes

import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastRequestUseCase
import ca.zenvazo.jasper.cast.JasperWebCastEpisodeSelectorUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

interface JasperEpisodeOverlayComponentDependenciesProvider {
    val i18n: I18N
    /**
     * Used twice: as a one-element stream for the selector and as the client language tag in cast
     * requests.
     */
    val destinationCode: String
    val seriesUseCase: JasperSeriesUseCase
    val authenticationUseCase: JasperAuthenticationUseCase
    val isFloating: Publisher<Boolean>
    val overlayActions: JasperOverlayActions
    val isFullscreen: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>
    val currentlyOpenedPanel: Publisher<JasperPanel>
    /**
     * Called with the chosen episode id and a context marking the episode selector as the origin,
     * whenever the episode is played locally instead of cast.
     */
    val updateCurrentPlaybackRequestWithContentId: (episodeId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit
    /**
     * Either metadata or a Throwable. Only data states feed the content id and the start-episode
     * report.
     */
    val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val onUserInteraction: (JasperUserInteraction) -> Unit
    val castRequestUseCase: JasperCastRequestUseCase
    val brandConfiguration: JasperBrandConfiguration
    val webCastEpisodeSelectorUseCase: JasperWebCastEpisodeSelectorUseCase
    val platform: JasperPlatform
    /**
     * Read only on web, and only at the moment an episode is selected.
     */
    val isCasting: Publisher<Boolean>
}
