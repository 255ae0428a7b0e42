package com.evtara.media.articles.common

import androidx.compose.runtime.Composable

// Content rendered by the activity for its current view model
internal fun composeContent(activity: AcBaseComposeActivity): @Composable () -> Unit = {
    activity.Content(activity.viewModelController.viewModel)
}
