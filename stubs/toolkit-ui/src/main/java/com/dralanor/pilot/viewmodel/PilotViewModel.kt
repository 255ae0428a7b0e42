// Stand-in for the toolkit's pilot view model base: written from its callers in this project.
package com.dralanor.pilot.viewmodel

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as androidxViewModelScope

/** An Android view model, so screens get it from their view model store (and keep it across configuration changes). */
abstract class PilotViewModel : androidx.lifecycle.ViewModel()

/** Lives until the view model is cleared. */
val PilotViewModel.viewModelScope: CoroutineScope
    @JvmName("viewModelScopeOf") get() = androidxViewModelScope

fun PilotViewModel.getViewModelScope(): CoroutineScope = androidxViewModelScope
