/*
 * Connects the channel switcher view model to the player host. It derives a deduplicated stream of
 * the current content id from the playback request, reads the user's subscriptions from the JWT
 * payload once, and passes its own switchChannel as the selection callback. Choosing the channel
 * already playing dismisses the overlay, while choosing another updates the playback request and
 * reports a related-content user interaction. On tvOS, dismissal goes through a weakly held
 * delegate set by the host; on other platforms it goes through dismissControls.
 */
package ca.zenvazo.jasper.viewmodels.player.livechannelswitcher

import ca.zenvazo.jasper.jwt.getSubscriptions
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class JasperLiveChannelSwitcherOverlayComponent(
    private val dependenciesProvider: JasperLiveChannelSwitcherOverlayComponentDependenciesProvider
) {
    /**
     * Non-data states are dropped and repeated ids are suppressed, so subscribers see a new value
     * only when the playing content changes.
     */
    private val playbackContentIds: Publisher<String> = dependenciesProvider.playbackRequest
        .filterIsData()
        .map { it.value.contentId }
        .distinctUntilChanged()

    /**
     * Read once at construction, so subscription changes made afterwards are not reflected in this
     * component's view model.
     */
    private val subscriptions: List<String> =
        dependenciesProvider.authenticationUseCase.jwtPayload.getSubscriptions()

    /**
     * Must be declared after playbackContentIds and subscriptions, since both are read while this
     * initializer runs.
     */
    val viewModel: JasperLiveChannelSwitcherViewModelImpl =
        JasperLiveChannelSwitcherViewModelImpl(
            i18n = dependenciesProvider.i18n,
            platform = dependenciesProvider.platform,
            liveRelatedContentItems = dependenciesProvider.liveRelatedContentItems,
            updateCurrentPlaybackRequestWithContentId = ::switchChannel,
            handleNavigationToSubscription = dependenciesProvider.handleNavigationToSubscription,
            currentContentId = playbackContentIds,
            userSubscriptionList = subscriptions,
            displayUnsubscribedChannels = dependenciesProvider.displayUnsubscribedChannels,
            fallbackThumbnail = dependenciesProvider.fallbackThumbnail)

    /**
     * Held weakly, so the overlay does not keep the delegate alive; if it has been released,
     * dismissing on tvOS does nothing.
     */
    var tvOSNavigationDelegate: JasperLiveChannelSwitcherTvOSNavigationDelegate? by weakAtomicReference()

    private fun dismissOverlay() {
        if (dependenciesProvider.platform == JasperPlatform.TVOS) {
            tvOSNavigationDelegate?.dismissNativeControls()
        } else {
            dependenciesProvider.dismissControls()
        }
    }

    private fun switchChannel(
        contentId: String,
        playbackSessionContext: JasperPlaybackSessionContext,
    ) {
        // Resolves with a value from playbackContentIds; if that stream emits nothing, the
        // selection has no effect.
        Promise.from(playbackContentIds)
            .onSuccess { currentContentId ->
                if (currentContentId == contentId) {
                    dismissOverlay()
                } else {
                    dependenciesProvider.updateCurrentPlaybackRequestWithContentId(
                        contentId,
                        playbackSessionContext
                    )

                    // The interaction is reported from the content id in the next data state of
                    // contentMetadata to the selected id.
                    Promise.from(dependenciesProvider.contentMetadata.filterIsData())
                        .onSuccess {
                            UserInteractionFactory.relatedContentEpisodeStart(
                                currentContentId = it.value.contentId,
                                nextContentId = contentId
                            )
                                .also(dependenciesProvider.onUserInteraction)
                        }
                }
            }
    }
}
