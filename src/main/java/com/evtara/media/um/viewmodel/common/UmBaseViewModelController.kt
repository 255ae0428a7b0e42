/*
 * A base for screen controllers that are Android ViewModels. On creation it may record a page
 * view. It holds a weak reference to a navigation delegate, which receives dialogs and messages.
 * It cancels every subscription registered with its cancellable manager when the ViewModel is
 * cleared. Subclasses supply the screen's view model and may override dialog action handling and
 * the navigation bar model.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.dialog.DialogInput
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.dialog.UmDialogButton
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ViewModel

abstract class UmBaseViewModelController<NavigationDelegate : UmBaseNavigationDelegate, VM : ViewModel>(
    private val analyticsTracker: UmAnalyticsTracker? = null,
    referringPage: String? = null,
    val pageSection: String? = null,
    vararg pageTitleParts: String,
    trackPageView: Boolean = true,
) : androidx.lifecycle.ViewModel() {

    init {
        // This runs in the constructor, so a page view is recorded at most once per controller
        // instance, and only when a tracker is given.
        if (trackPageView) {
            analyticsTracker?.trackPageView(
                pageSection = pageSection.orEmpty(),
                pageTitleParts = pageTitleParts.toList(),
                referringPage = referringPage,
            )
        }
    }

    /**
     * The reference is weak so this controller does not keep the delegate alive. Once the delegate
     * is gone or unset, showDialog and showMessage do nothing.
     */
    private val navigationDelegateRef: WeakProperty<NavigationDelegate?> = weakAtomicReference()
    var navigationDelegate: NavigationDelegate? by navigationDelegateRef

    val cancellableManager = CancellableManager()
    open val navigationBarViewModel: UmNavigationBarViewModel = MutableNavigationBarViewModel()

    abstract val viewModel: VM

    open fun handleDialogAction(actionId: String?, extra: Map<String, *> = emptyMap<String, Any?>()) {
        // Override if you need to handle dialog actions
    }

    override fun onCleared() {
        super.onCleared()
        cancellableManager.cancel()
    }

    fun showDialog(
        title: String,
        message: String,
        buttons: Array<UmDialogButton>,
        input: DialogInput? = null
    ) {
        // The delegate receives the dialog as JSON built from DialogViewData, with the button
        // array turned into a list.
        navigationDelegate?.showDialog(DialogViewData(
            title = title,
            message = message,
            buttons = buttons.toList(),
            input = input
        ).toJson())
    }

    fun showMessage(message: String) {
        navigationDelegate?.showMessage(message)
    }

    fun trackEvent(eventName: String) {
        analyticsTracker?.trackEvent(pageSection = pageSection.orEmpty(), eventName)
    }
}
