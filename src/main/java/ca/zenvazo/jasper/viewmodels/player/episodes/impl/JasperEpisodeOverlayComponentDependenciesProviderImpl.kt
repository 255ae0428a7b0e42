/*
 * Adapts a player and a set of injected use cases into the dependency interface that the episode
 * overlay consumes. Constructor arguments that the interface declares are passed straight through
 * as overrides. Everything else comes from the player: its publishers are exposed as the same
 * instances, while destination code, platform and brand configuration are read once when the
 * provider is built. Later changes to those plain player values are therefore not seen here,
 * though the streams stay live.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastRequestUseCase
import ca.zenvazo.jasper.cast.JasperWebCastEpisodeSelectorUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayComponentDependenciesProvider
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Publisher

@Suppress("Detekt.LongParameterList")
class JasperEpisodeOverlayComponentDependenciesProviderImpl(
    player: JasperKorePlayer,
    override val i18n: I18N,
    override val currentlyOpenedPanel: Publisher<JasperPanel?>,
    override val overlayActions: JasperOverlayActions,
    override val authenticationUseCase: JasperAuthenticationUseCase,
    override val webCastEpisodeSelectorUseCase: JasperWebCastEpisodeSelectorUseCase,
    override val castRequestUseCase: JasperCastRequestUseCase,
    override val seriesUseCase: JasperSeriesUseCase
) : JasperEpisodeOverlayComponentDependenciesProvider {
    override val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        player.contentMetadata
    override val destinationCode: String = player.destinationCode
    override val platform: JasperPlatform =
        player.platformInformation.platform
    override val isCasting: Publisher<Boolean> =
        player.isCasting
    override val isFullscreen: Publisher<Boolean> =
        player.isFullscreen
    /**
     * Kept as the player's BehaviorSubject rather than narrowed to a Publisher, so consumers hold
     * the same subject the player uses.
     */
    override val isFloating: BehaviorSubject<Boolean> =
        player.isFloating
    override val isPictureInPictureActive: Publisher<Boolean> =
        player.isPictureInPictureActive
    /**
     * Both are bound function references, so calls go straight to this player instance with no
     * extra logic here.
     */
    override val updateCurrentPlaybackRequestWithContentId = player::setPlaybackRequestWithContentId
    override val onUserInteraction = player::onUserInteraction
    override val brandConfiguration: JasperBrandConfiguration = player.brandConfiguration
}
