/*
 * Adapts a JasperKorePlayer plus externally supplied values into the dependencies that the live
 * channel switcher overlay consumes. The platform, the unsubscribed-channels flag and the two
 * stream references are read from the player once, when the object is built. The callbacks are
 * bound method references, so each call is forwarded to this same player instance at the time it
 * is made.
 */
package ca.zenvazo.jasper.viewmodels.player.livechannelswitcher

import ca.zenvazo.jasper.api.config.models.shouldDisplayUnsubscribedChannels
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageFlow

import org.reactivestreams.Publisher

/**
 * The player is only read during construction and is not kept as a property; every later
 * interaction goes through the captured streams and method references.
 */
class JasperLiveChannelSwitcherOverlayComponentDependenciesProviderImpl(
    player: JasperKorePlayer,
    override val i18n: I18N,
    override val authenticationUseCase: JasperAuthenticationUseCase,
    override val fallbackThumbnail: ImageFlow,
    override val liveRelatedContentItems: Publisher<DataState<List<JasperContentMetadata>, Throwable>>,
    override val dismissControls: () -> Unit,
) : JasperLiveChannelSwitcherOverlayComponentDependenciesProvider {
    override val platform: JasperPlatform = player.platformInformation.platform
    /**
     * The safe call hands a null receiver to the shouldDisplayUnsubscribedChannels extension when
     * there is no playerConfiguration, and that extension decides the result. The flag is a plain
     * Boolean captured once, so configuration changes made after construction do not reach it.
     */
    override val displayUnsubscribedChannels: Boolean =
        player.brandConfiguration.playerConfiguration?.liveChannelSwitcher.shouldDisplayUnsubscribedChannels
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = player.contentMetadata
    /**
     * Built by the playbackRequest helper from the player's current playback session rather than
     * exposed directly by the player.
     */
    override val playbackRequest: Publisher<DataState<JasperPlaybackRequest, Throwable>> =
        playbackRequest(player.currentPlaybackSession)
    /**
     * Bound to this player, so switching channels always targets the player that built this
     * provider.
     */
    override val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit =
        player::setPlaybackRequestWithContentId
    override val handleNavigationToSubscription: (String) -> Unit = player::handleNavigationToSubscription
    override val onUserInteraction: (JasperUserInteraction) -> Unit = player::onUserInteraction
}
