package com.evtara.media.articles.common

import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

// Content rendered by the activity for its current view model
internal fun <VMC : VMDViewModelController<VM, ND>, VM : VMDViewModel, ND : VMDNavigationDelegate> composeContent(
    activity: AcBaseComposeActivity<VMC, VM, ND>,
): @Composable () -> Unit = {
    activity.Content(activity.viewModelController.viewModel)
}
