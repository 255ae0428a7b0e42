// Stand-in for the toolkit's declarative view model controller: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.controller

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** What a screen does for its controller (navigation); screens implement its subtypes. */
interface VMDNavigationDelegate

/**
 * Holds a screen's declarative view model across configuration changes (an Android view model,
 * whose viewModelScope the view model runs in) and the screen's navigation delegate.
 */
abstract class VMDViewModelController<VM : VMDViewModel, ND : VMDNavigationDelegate> : androidx.lifecycle.ViewModel() {
    abstract val viewModel: VM

    /** The screen currently shown; null while none is attached. */
    var navigationDelegate: ND? = null
        @JvmName("navigationDelegateValue") get
        @JvmName("assignNavigationDelegate") set

    fun getNavigationDelegate(): ND? = navigationDelegate

    fun setNavigationDelegate(navigationDelegate: ND?) {
        this.navigationDelegate = navigationDelegate
    }
}
