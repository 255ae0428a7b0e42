/*
 * Chooses which end-of-content overlay to present, watch next or up next, and exposes the choice
 * as an optional view model. Non-null end content items are mapped once and shared. The first
 * item's type selects one of two lazily built components, or none, and for up next the view type
 * must also be full screen for the item's lock state. Both components get this object as their
 * action delegate, and it forwards their actions to the delegate it was given. On first
 * presentation, each newly selected overlay starts monitoring under a fresh manager.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.player.models.isFullScreen
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.UpNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl.UpNextMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.WatchNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl.WatchNextMinimizedPlayerOverlayComponentImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * Delegate methods are forwarded to actionDelegate by Kotlin delegation; the default one is built
 * from the context's player and interaction monitor and the given manager.
 */
class MinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    context: MinimizedPlayerOverlayContext,
    cancellableManager: CancellableManager,
    actionDelegate: MinimizedPlayerOverlayActionDelegate = MinimizedPlayerOverlayActionDelegateImpl(
        context.player,
        context,
        context.userInteractionMonitor,
        cancellableManager
    )
) : MinimizedPlayerOverlayActionDelegate by actionDelegate,
    JasperMinimizedPlayerOverlayComponent {
    private val context = context

    /**
     * Shared so both components and the overlay selection read one mapping; null end content items
     * are dropped before mapping.
     */
    private val contentItems = MinimizedPlayerOverlayHelper
        .mapEndContentItems(context.endContentItem.filterNotNull { it }, i18N)
        .shared()

    /**
     * Holds the manager of the overlay currently being monitored.
     */
    private var cancellableManagerProvider = CancellableManagerProvider()

    /**
     * Constructed only when first selected, so a type that never appears never builds its
     * component.
     */
    private val upNextComponent: UpNextMinimizedPlayerOverlayComponent by lazy {
        UpNextMinimizedPlayerOverlayComponentImpl(
            i18N,
            contentItems = contentItems,
            context = context,
            actionDelegate = this
        )
    }
    private val watchNextComponent: WatchNextMinimizedPlayerOverlayComponent by lazy {
        WatchNextMinimizedPlayerOverlayComponentImpl(
            i18N,
            contentItems,
            context,
            actionDelegate = this
        )
    }

    private val overlayPublisher: Publisher<JasperOptional<MinimizedPlayerOverlay<*>>> = contentItems.map {
        // Only the first item decides; an empty list or any other item type yields an empty
        // optional.
        when (val firstContentItem = it.items.firstOrNull()) {
            is MinimizedPlayerOverlayContentItem.WatchNext -> JasperOptional<MinimizedPlayerOverlay<*>>(watchNextComponent)
            is MinimizedPlayerOverlayContentItem.UpNext -> {
                if (
                    context.upNextViewType.isFullScreen(firstContentItem.item.isLocked)
                ) {
                    JasperOptional<MinimizedPlayerOverlay<*>>(upNextComponent)
                } else {
                    JasperOptional(null)
                }
            }
            else -> JasperOptional(null)
        }
    }

    /**
     * Shared so every reader of viewModel reuses one mapping, with repeated values dropped.
     */
    private val viewModelPublisher: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>> = overlayPublisher
        .map { JasperOptional(it.value?.viewModel) }
        .distinctUntilChanged()
        .shared()

    override val viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>
        get() = viewModelPublisher

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        cancellableManager.add(cancellableManagerProvider)
        // Every emission, even an empty optional, cancels the previous overlay's monitoring; a
        // present overlay then monitors under the new manager, which ends with the caller's
        // manager.
        overlayPublisher.subscribe(cancellableManager) {
            val manager = cancellableManagerProvider.cancelPreviousAndCreate()
            it.value?.startMonitoring(manager)
        }
    }
}
