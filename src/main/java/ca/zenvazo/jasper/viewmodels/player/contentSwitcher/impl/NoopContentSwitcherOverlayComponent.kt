/*
 * Gives a content switcher overlay that shows nothing and does nothing. Its view model is built
 * lazily on first read and exposes fixed single-value publishers: an empty content list, a current
 * index of 0, an empty season list, LEFT alignment, empty labels and buttons, and empty open and
 * close actions. The tvOS navigation delegate always reads back as null, and onFirstPresentation
 * registers nothing with the cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherTvOSNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class NoopContentSwitcherOverlayComponent : JasperContentSwitcherOverlayComponent {

    /**
     * Kept as a separate Lazy and delegated to by viewModel, so one instance is created on first
     * access and returned on every later read.
     */
    private val viewModelLazy: Lazy<JasperContentSwitcherOverlayViewModel> =
        lazy { createViewModel() }

    /**
     * The setter throws the value away, so a delegate assigned here is never kept or called.
     */
    override var tvOSNavigationDelegate: JasperContentSwitcherTvOSNavigationDelegate?
        get() = null
        set(value) {
        }

    override val viewModel: JasperContentSwitcherOverlayViewModel by viewModelLazy

    /**
     * Nothing is subscribed here, so the given manager has nothing to cancel.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
    }

    @Suppress("EmptyFunctionBlock")
    private fun createViewModel(): JasperContentSwitcherOverlayViewModel =
        object : MutableViewModel(), JasperContentSwitcherOverlayViewModel {
            // Starts null and can be assigned, but nothing in this object ever reads it.
            override var contentSwitcherOverlayNavigationDelegate: JasperContentSwitcherOverlayNavigationDelegate? =
                null

            override val shouldDisableAnimations = false

            // Fixed at 0 and never updated, alongside a content list that is always empty.
            override val currentContentIndex: Publisher<Int> = 0.just()

            override val contentList: ListViewModel<JasperContentSwitcherListItemViewModel> =
                object : MutableViewModel(), ListViewModel<JasperContentSwitcherListItemViewModel> {
                    override val elements: Publisher<List<JasperContentSwitcherListItemViewModel>> =
                        emptyList<JasperContentSwitcherListItemViewModel>().just()
                }

            override val currentSeasonLabelContainer =
                object : MutableViewModel(), ViewModel {}

            override val currentSeasonLabel = label {
            }

            // Both open and close are empty lambdas, so invoking them changes no state.
            override val openOverlayAction = { }

            override val closeOverlayAction = { }

            override val title = label {
            }

            // The season overlay has no items to show, and its close button is built with an empty
            // configuration block.
            override val seasonOverlayViewModel: JasperSeasonOverlayViewModel =
                object : MutableViewModel(), JasperSeasonOverlayViewModel {
                    override val elements: Publisher<List<ListItemViewModel>> = emptyList<ListItemViewModel>().just()
                    override val selectedSeasonId: Publisher<String> = "".just()
                    override val closeButton: ButtonViewModel = button {}
                }

            override val closeButton: ButtonViewModel = button {}

            // The alignment is fixed at LEFT and never changes.
            override val tvListItemAlignment: Publisher<JasperTvContentSwitcherSelectedItemAlignment> =
                JasperTvContentSwitcherSelectedItemAlignment.LEFT.just()
        }
}
