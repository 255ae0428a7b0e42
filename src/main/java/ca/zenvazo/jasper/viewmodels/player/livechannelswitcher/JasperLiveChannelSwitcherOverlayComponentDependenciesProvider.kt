/*
 * Declares everything the overlay component takes from its host: localization, platform, reactive
 * streams for the playback request, content metadata and live related content, the authentication
 * use case that supplies subscriptions, and callbacks for subscription navigation, dismissal,
 * playback switching and interaction reporting.
 */
package ca.zenvazo.jasper.viewmodels.player.livechannelswitcher

import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageFlow

import org.reactivestreams.Publisher

interface JasperLiveChannelSwitcherOverlayComponentDependenciesProvider {
    val i18n: I18N
    val platform: JasperPlatform
    val playbackRequest: Publisher<DataState<JasperPlaybackRequest, Throwable>>
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val liveRelatedContentItems: Publisher<DataState<List<JasperContentMetadata>, Throwable>>
    val authenticationUseCase: JasperAuthenticationUseCase
    val handleNavigationToSubscription: (String) -> Unit
    /**
     * Passed unchanged to the switcher view model.
     */
    val displayUnsubscribedChannels: Boolean
    /**
     * Used for dismissal on every platform except tvOS.
     */
    val dismissControls: () -> Unit
    /**
     * Called only when the selected content id differs from the one currently playing.
     */
    val updateCurrentPlaybackRequestWithContentId: (contentId: String, JasperPlaybackSessionContext) -> Unit
    val fallbackThumbnail: ImageFlow
    val onUserInteraction: (userInteraction: JasperUserInteraction) -> Unit
}
