/*
 * Drives the watch-next overlay near the end of playback. It derives when to show the overlay from
 * the player's streams, builds the overlay's view model, and reports watch-next interactions
 * through the callbacks it is given. A show time is computed from the metadata, the duration and a
 * trailing offset. Five conditions are combined into one visibility stream, which is passed to the
 * view model. Subscriptions that react to visibility and player state start only on the first
 * presentation. The view model calls back into this class for the back and play actions.
 */
package ca.zenvazo.jasper.viewmodels.player.watchnext

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperEndContentItem
import ca.zenvazo.jasper.player.models.JasperWatchNextMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.watchnext.impl.JasperWatchNextOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class JasperWatchNextOverlayComponent(
    i18N: I18N,
    platform: JasperPlatform,
    playerStartedPlayingContent: Publisher<Boolean>,
    endContentItem: Publisher<JasperEndContentItem>,
    contentDuration: Publisher<JasperOptional<Duration>>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    currentTimestamp: Publisher<Duration>,
    playerState: Publisher<JasperPlayerState>,
    isUserScrubbing: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
    private val navigateBack: () -> Unit
) : JasperLifecycleAwareComponent {

    /**
     * Read by isOverlayVisible as the dismissed flag, so a true value suppresses the overlay and
     * false lets it show once the other conditions hold.
     */
    private val overlayVisible = Publishers.behaviorSubject(false)
    /**
     * Shared because it feeds the view model, subscribeHideOnStateChange and updateBackAction.
     */
    private val endedState = playerState.map { it.isEnded() }.shared()
    private val switchingState = playerState.map { it.isSwitchingContent() }
    private val currentEndContentItem = endContentItem.map {
        it.toOptionalWatchNextItem()
    }.distinctUntilChanged()
    /**
     * Emits only after metadata has loaded as data and the duration optional holds a value.
     */
    private val showTimestamp = contentMetadata.filterIsData()
        .safeCombine(contentDuration.filterNotNull { it.getDuration() })
        .map { it.computeShowTimestamp() }
    private val pastShowTimestamp = currentTimestamp
        .safeCombine(showTimestamp)
        .map { it.isPastShowTimestamp() }
        .distinctUntilChanged()
    /**
     * True only past the show time while the user is not scrubbing.
     */
    private val canShow = pastShowTimestamp
        .safeCombine(isUserScrubbing)
        .map { it.canShowOverlay() }
    /**
     * The overlay is visible only when every one of the five combined conditions holds (see
     * isOverlayVisible).
     */
    private val overlayVisibility =
        currentEndContentItem
            .safeCombine(
                canShow,
                playerStartedPlayingContent,
                overlayVisible,
                playerState
            )
            .map { it.isOverlayVisible() }
            .distinctUntilChanged()
    private val currentContentItem =
        contentMetadata.filterIsData()
            .map { it.toWatchNextItemFromMetadata() }
            .distinctUntilChanged()
    /**
     * Empty optionals are dropped, so this emits only when an end item actually carries watch-next
     * metadata.
     */
    private val watchNextContentItem = currentEndContentItem
        .filterNotNull { it.getWatchNextMetadata() }
        .map { it.toWatchNextContentItem() }

    private val viewModelImpl = JasperWatchNextOverlayViewModelImpl(
        i18N,
        currentEndContentItem,
        endedState,
        platform,
        this::updateCurrentPlaybackRequest,
        this::updateBackAction,
        overlayVisibility.reverse().startWith(true)
    )

    val viewModel: JasperWatchNextOverlayViewModelImpl
        get() = viewModelImpl

    private fun notifyRecommendationDisplayed(
        contentItems: Pair<UserInteractionFactory.WatchNext.ContentItem, UserInteractionFactory.WatchNext.ContentItem>
    ) {
        onUserInteraction(
            UserInteractionFactory.WatchNext.recommendationDisplayed(
                currentlyPlayingContentItem = contentItems.first,
                recommendationContentItem = contentItems.second,
                position = DEFAULT_RECOMMENDATION_POSITION
            )
        )
    }

    /**
     * Example: a 30-minute duration with no upNextOffsetFromEnd gives 30:00 minus 15 s, or 29:45.
     * An offset of 60 gives 29:00.
     */
    private fun Pair<DataState.Data<JasperContentMetadata, Throwable>, Duration>.computeShowTimestamp(): Duration {
        return second - (first.value.upNextOffsetFromEnd?.let { it.toDuration(DurationUnit.SECONDS) }
            ?: DEFAULT_OFFSET_FROM_THE_END_IN_SECONDS.toDuration(DurationUnit.SECONDS))
    }

    /**
     * The comparison is strict, so a timestamp exactly equal to the show time does not count as
     * past it.
     */
    private fun Pair<Duration, Duration>.isPastShowTimestamp() = first > second

    private fun Pair<Boolean, Boolean>.canShowOverlay() = (first && !second)

    private fun NTuple5<JasperOptional<JasperWatchNextMetadata>, Boolean, Boolean, Boolean, JasperPlayerState>.isOverlayVisible(): Boolean {
        val (watchNextItem, isAbleToShowOverlay, hasStartedPlayingContent, isOverlayDismissed, state) = this
        return watchNextItem.value != null &&
            isAbleToShowOverlay &&
            hasStartedPlayingContent &&
            !isOverlayDismissed &&
            !state.isPlayingAd()
    }

    /**
     * Missing fields become empty strings, so the interaction factory never receives nulls from
     * here.
     */
    private fun JasperWatchNextMetadata.toWatchNextContentItem(): UserInteractionFactory.WatchNext.ContentItem {
        return UserInteractionFactory.WatchNext.ContentItem(
            contentId = contentId ?: "",
            contentTitle = contentName ?: "",
            mediaId = mediaId ?: ""
        )
    }

    private fun DataState.Data<JasperContentMetadata, Throwable>.toWatchNextItemFromMetadata(): UserInteractionFactory.WatchNext.ContentItem {
        return UserInteractionFactory.WatchNext.ContentItem(
            contentId = value.contentId,
            contentTitle = value.mainTitle ?: "",
            mediaId = value.mediaId ?: ""
        )
    }

    private fun Pair<UserInteractionFactory.WatchNext.ContentItem, UserInteractionFactory.WatchNext.ContentItem>.notifyContentStart() {
        val contentOnDisplay = first
        val watchNextItem = second
        onUserInteraction(UserInteractionFactory.WatchNext.contentStart(contentOnDisplay, watchNextItem))
    }

    private fun JasperPlayerState.isEnded() = this == JasperPlayerState.ENDED

    private fun JasperPlayerState.isSwitchingContent() = this == JasperPlayerState.SWITCHING_CONTENT

    /**
     * Only the first of several watch-next items is used. An empty list and any other end-item
     * type both give an empty optional.
     */
    private fun JasperEndContentItem.toOptionalWatchNextItem(): JasperOptional<JasperWatchNextMetadata> =
        when (this) {
            is JasperEndContentItem.JasperWatchNextContentItem -> {
                JasperOptional(this.contentItems.firstOrNull())
            }
            else -> {
                JasperOptional(null)
            }
        }

    private fun JasperOptional<Duration>.getDuration(): Duration? = this.value

    private fun JasperOptional<JasperWatchNextMetadata>.getWatchNextMetadata(): JasperWatchNextMetadata? = this.value

    /**
     * When the player reaches ENDED or SWITCHING_CONTENT, the dismissed flag is reset to false.
     */
    private fun subscribeHideOnStateChange(cancellableManager: CancellableManager) {
        endedState
            .safeCombine(switchingState)
            .subscribe(cancellableManager) {
                it.onStateChanged()
            }
    }

    private fun Pair<Boolean, Boolean>.onStateChanged() {
        if (first || second) {
            hideOverlay()
        }
    }

    private fun hideOverlay() {
        overlayVisible.value = false
    }

    private fun subscribeToVisibility(cancellableManager: CancellableManager) {
        overlayVisibility.subscribe(cancellableManager) {
            onVisibilityChanged(it)
        }
    }

    private fun onVisibilityChanged(visible: Boolean) {
        // The promise resolves only once both the current item and a watch-next item are
        // available. If no watch-next item exists, no recommendation event is sent.
        if (visible) {
            Promise.from(
                currentContentItem
                    .safeCombine(watchNextContentItem)
            ).onSuccess {
                    notifyRecommendationDisplayed(it)
                }
        }
    }

    /**
     * Passed to the view model as its back action. The player's ended state at this moment decides
     * between leaving the player and dismissing the overlay.
     */
    internal fun updateBackAction() {
        Promise.from(
            endedState
                .safeCombine(currentContentItem, watchNextContentItem)
        ).onSuccess {
                handleBackResult(it)
            }
    }

    private fun handleBackResult(result: Triple<Boolean, UserInteractionFactory.WatchNext.ContentItem, UserInteractionFactory.WatchNext.ContentItem>) {
        val isEnded = result.first
        val currentContentItem = result.second
        val watchNextItem = result.third

        // Once content has ended, an exit event is sent before navigating away.
        if (isEnded) {
            onUserInteraction(
                UserInteractionFactory.WatchNext.exit(currentContentItem, watchNextItem)
            )
            navigateBack()
        } else {
            onUserInteraction(
                UserInteractionFactory.WatchNext.back(currentContentItem, watchNextItem)
            )
            // Marks the overlay as dismissed, which turns the visibility stream false. It can only
            // show again after subscribeHideOnStateChange resets the flag.
            overlayVisible.value = true
        }
    }

    /**
     * Passed to the view model as its play action. The playback switch is requested right away,
     * while the contentStart event waits until both content items are available.
     */
    internal fun updateCurrentPlaybackRequest(contentId: String) {
        updateCurrentPlaybackRequestWithContentId(
            contentId,
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.WATCH_NEXT)
        )
        Promise.from(
            currentContentItem
                .safeCombine(watchNextContentItem)
        ).onSuccess {
                it.notifyContentStart()
            }
    }

    override fun onPresented(cancellableManager: CancellableManager, isFirstPresentation: Boolean) {
        // Subscribing only on the first presentation keeps repeated presentations from adding
        // duplicate subscriptions. Those subscriptions are tied to the first presentation's
        // manager.
        if (isFirstPresentation) {
            subscribeHideOnStateChange(cancellableManager)
            subscribeToVisibility(cancellableManager)
        }
    }

    private companion object {
        /**
         * The show time falls back to this many seconds before the end when the metadata has no
         * upNextOffsetFromEnd.
         */
        const val DEFAULT_OFFSET_FROM_THE_END_IN_SECONDS = 15
        const val DEFAULT_RECOMMENDATION_POSITION = 1
    }
}
