/*
 * Drives the end-of-content watch-next overlay of the minimized player, letting the user cycle
 * through the watch-next entries pulled from the overlay content items. The entries feed a shared
 * list; an index subject selects one of them, and that selection, the multi-item flag, overlay
 * visibility and the navigation and action callbacks are handed to the view model. Overlay timing
 * is handed to the base class as a threshold computed from the content metadata and the asset
 * duration. The subscriptions only start in startMonitoring and are all tied to the given
 * CancellableManager. User interactions pair the playing content with the selected entry before
 * they are reported to the user interaction monitor.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl

import ca.zenvazo.jasper.player.models.optionalContent
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory.WatchNext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItems
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.WatchNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.BaseMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerUserInteractionType

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class WatchNextMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    contentItems: Publisher<MinimizedPlayerOverlayContentItems>,
    context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate
) : BaseMinimizedPlayerOverlayComponentImpl(
    i18N,
    context,
    actionDelegate
), WatchNextMinimizedPlayerOverlayComponent {
    /**
     * Holds the entry shown in the overlay and is set only from the index, either by the
     * subscription in observeSelectedItem or directly by the increment and decrement methods.
     */
    private val selectedItem: BehaviorSubject<MinimizedPlayerOverlayContentItem.WatchNext> =
        Publishers.behaviorSubject(null)
    /**
     * Position of the selected entry in watchNextItems, starting at the first entry.
     */
    private val index: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    /**
     * Shared because the multi-item flag, the selection subscription and each index step all read
     * this list, and they should reuse one upstream mapping.
     */
    private val watchNextItems =
        contentItems
            .map { items ->
                items.items.filterIsInstance<MinimizedPlayerOverlayContentItem.WatchNext>()
            }.shared()

    /**
     * Emits only on a change of the flag, so a list shrinking from 3 entries to 2 sends nothing
     * new to the view model.
     */
    private val hasMultipleItems =
        watchNextItems
            .map { items -> items.size > 1 }
            .distinctUntilChanged()

    // Point in the asset at which the overlay shows: the content's up-next offset
    // before the end, or 15 seconds before the end when none is set.
    private val threshold =
        context.player.contentMetadata
            .filterIsData().safeCombine(
                context.player.assetDuration.optionalContent()
                    .filterNotNull { optional -> optional.value }
            ).map { (data, duration) ->
                data.value.upNextOffsetFromEnd?.let { offset ->
                    duration - offset.toInt().toDuration(DurationUnit.SECONDS)
                } ?: (duration - 15.toDuration(DurationUnit.SECONDS))
            }

    /**
     * The playing content as reported in interactions; a missing title or media id becomes an
     * empty string, while the content id is passed as it is.
     */
    private val currentItem =
        context.player.contentMetadata
            .filterIsData()
            .map { data ->
                val metadata = data.value
                WatchNext.ContentItem(
                    contentId = metadata.contentId,
                    contentTitle = metadata.mainTitle.orEmpty(),
                    mediaId = metadata.mediaId.orEmpty()
                )
            }.distinctUntilChanged()

    /**
     * Same shape as currentItem, but built from the selected entry, with all three fields
     * defaulting to empty strings.
     */
    private val selectedContentItem =
        selectedItem.map { item ->
            WatchNext.ContentItem(
                contentId = item.item.contentId.orEmpty(),
                contentTitle = item.item.title.orEmpty(),
                mediaId = item.item.mediaId.orEmpty()
            )
        }
    /**
     * The view model gets the callbacks as function references, so its navigation and play or exit
     * actions run through the methods of this class. It is hidden exactly when isOverlayVisible is
     * false.
     */
    override val viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel =
        WatchNextMinimizedPlayerOverlayViewModelImpl(
            i18N,
            context,
            actionDelegate,
            selectedItem,
            hasMultipleItems,
            isOverlayVisible,
            ::incrementIndex,
            ::decrementIndex,
            ::onExitAction,
            ::onPlayAction,
            minimizedPlayer
        ).apply {
            hidden = isOverlayVisible.reverse()
        }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // The base class receives the threshold here, so the overlay's timing depends on the
        // metadata and duration streams having emitted.
        super.startMonitoring(threshold, cancellableManager)
        monitorThreshHold(cancellableManager)
        observeSelectedItem(cancellableManager)
        observeVisibility(cancellableManager)
    }

    /**
     * The watch-next overlay adds no extra condition beyond those checked by the base class.
     */
    override fun isInitialOverlayVisibleAdditionalConditions(cancellableManager: CancellableManager): Promise<Boolean> =
        Promise.resolve(true)

    override fun handleUserInteraction(type: MinimizedPlayerUserInteractionType) {
        // Reads the current pair of the playing and selected content through a promise instead of
        // a standing subscription, then reports the event that matches the interaction type.
        Promise.from(
            currentItem.safeCombine(selectedContentItem)
        ).onSuccess { (currentTrack, selectedTrack) ->
            when (type) {
                MinimizedPlayerUserInteractionType.PLAY ->
                    context.userInteractionMonitor.onUserInteraction(
                        WatchNext.contentStart(currentTrack, selectedTrack)
                    )

                MinimizedPlayerUserInteractionType.EXIT ->
                    context.userInteractionMonitor.onUserInteraction(
                        WatchNext.exit(currentTrack, selectedTrack)
                    )

                MinimizedPlayerUserInteractionType.BACK ->
                    context.userInteractionMonitor.onUserInteraction(
                        WatchNext.back(currentTrack, selectedTrack)
                    )
            }
        }
    }

    // Moves to the next item, wrapping around to the first one.
    fun incrementIndex() {
        Promise.from(watchNextItems.safeCombine(index)).onSuccess { (items, index) ->
            val newIndex = (index + 1) % items.size
            this.index.value = newIndex
            // Setting the index also triggers observeSelectedItem, which assigns the same entry
            // again.
            selectedItem.value = items[newIndex]
        }
    }

    // Moves to the previous item, wrapping around to the last one.
    fun decrementIndex() {
        Promise.from(watchNextItems.safeCombine(index)).onSuccess { (items, index) ->
            val newIndex = (index - 1 + items.size) % items.size
            this.index.value = newIndex
            selectedItem.value = items[newIndex]
        }
    }

    private fun observeSelectedItem(cancellableManager: CancellableManager) {
        watchNextItems.safeCombine(index).subscribe(cancellableManager) { (items, index) ->
            if (index in items.indices) {
                selectedItem.value = items[index]
            }
        }
    }

    private fun observeVisibility(cancellableManager: CancellableManager) {
        // Each distinct pair of visibility and selected item reports a recommendationDisplayed
        // event while the overlay is visible. Changing the selection while the overlay is shown
        // therefore reports again, always with the fixed position argument 1.
        isOverlayVisible
            .safeCombine(selectedContentItem)
            .distinctUntilChanged().subscribe(
                cancellableManager
            ) { (visible, item) ->
                if (visible) {
                    Promise.from(currentItem).onSuccess { track ->
                        context.userInteractionMonitor.onUserInteraction(
                            WatchNext.recommendationDisplayed(track, item, 1)
                        )
                    }
                }
            }

        // Each time the overlay shows, selection restarts from the first item.
        isOverlayVisible
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isVisible ->
                if (isVisible) {
                    // The reset reaches selectedItem through the subscription in
                    // observeSelectedItem.
                    index.value = 0
                }
            }
    }

    private companion object
}
