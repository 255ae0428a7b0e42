/*
 * Lists every dependency the content switcher overlay takes from its host. These cover
 * authentication, playback language, configuration, images, and the series and live-related use
 * cases. They also include state streams for fullscreen, picture-in-picture, floating, live and
 * the open panel, plus callbacks back into the player. All members are read-only properties, so
 * the implementer decides once what each one supplies.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

interface ContentSwitcherOverlayComponentDependenciesProvider {
    val authenticationUseCase: JasperAuthenticationUseCase
    val authTokenHandler: AuthTokenHandler
    val playbackLanguageProvider: JasperPlaybackLanguageProvider
    val isFullscreen: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>
    val isFloating: Publisher<Boolean>
    /**
     * Receives a content id and a session context and updates the current playback request with
     * them.
     */
    val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit
    val overlayActions: JasperOverlayActions
    val platform: JasperPlatform
    val i18n: I18N
    val currentlyOpenedPanel: Publisher<JasperPanel>
    val configuration: JasperConfigurationProvider
    val destinationCode: String
    val brandImageFlowProvider: JasperImageFlowProvider
    val handleNavigationToSubscription: (String) -> Unit
    val onUserInteraction: (JasperUserInteraction) -> Unit
    val dismissTvControls: () -> Unit
    val isLive: Publisher<Boolean>
    /**
     * Current metadata wrapped in a DataState that uses Throwable as its error type, so readers
     * must handle the failure state as well as the data.
     */
    val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val seriesUseCase: SeriesUseCase
    val liveRelatedContentUseCase: LiveRelatedContentUseCase
    /**
     * Subscriptions opened for the overlay can be added here, so that cancelling this manager ends
     * all of them together.
     */
    val cancellableManager: CancellableManager
}
