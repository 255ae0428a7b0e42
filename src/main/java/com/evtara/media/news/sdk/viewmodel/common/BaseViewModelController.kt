package com.evtara.media.news.sdk.viewmodel.common

import com.evtara.media.news.sdk.viewmodel.components.MutableNavigationBarViewModel
import com.evtara.media.news.sdk.viewmodel.components.NavigationBarViewModel
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The base view model controller.
 *
 * Holds a weak reference to its navigation delegate, tracks whether its view is visible
 * and provides a cancellable manager that lives from onVisible to onHidden.
 */
abstract class BaseViewModelController<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : androidx.lifecycle.ViewModel() {

    /**
     * Weak, so the controller never keeps its delegate alive. It can become null at any time, and
     * callers must allow for that.
     */
    open var navigationDelegate: NavigationDelegate? by weakAtomicReference()

    protected val cancellableManager = CancellableManager()

    private val onVisibleToOnHiddenCancellableManagerProvider = CancellableManagerProvider()

    /**
     * Created up front so that the first onVisible already has a manager to register work on.
     */
    private val onVisibleToOnHiddenCancellableManagerRef =
        AtomicReference(onVisibleToOnHiddenCancellableManagerProvider.cancelPreviousAndCreate())

    private val onVisibleToOnHiddenCancellableManager: CancellableManager
        get() = onVisibleToOnHiddenCancellableManagerRef.value

    private val isVisibleRef = AtomicReference(false)

    open val navigationBarViewModel: NavigationBarViewModel = MutableNavigationBarViewModel()

    abstract val viewModel: VM

    val isVisible: Boolean get() = isVisibleRef.value

    override fun onCleared() {
        super.onCleared()
        // Ends subscriptions that live for the whole controller, not just one visible period.
        cancellableManager.cancel()
    }

    open fun onReady() {
        // LifeCycle ready for the viewModelController.
    }

    fun onVisible() {
        onVisible(onVisibleToOnHiddenCancellableManager)
    }

    /**
     * Overrides should call super so isVisible stays in sync. Work added to the given manager is
     * cancelled at the next onHidden.
     */
    protected open fun onVisible(cancellableManager: CancellableManager) {
        // Set on visible for self
        isVisibleRef.setOrThrow(isVisibleRef.value, true)
    }

    open fun onHidden() {
        // Set on hidden for self
        isVisibleRef.setOrThrow(isVisibleRef.value, false)
        // Dispose the previous cancellable as the view is not visible anymore
        onVisibleToOnHiddenCancellableManagerRef.setOrThrow(onVisibleToOnHiddenCancellableManager, onVisibleToOnHiddenCancellableManagerProvider.cancelPreviousAndCreate())
    }

}
