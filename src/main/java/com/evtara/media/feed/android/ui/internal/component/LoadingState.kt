/*
 * States of a load, with Loading carrying a progress value.
 */
package com.evtara.media.feed.android.ui.internal.component

sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
}
