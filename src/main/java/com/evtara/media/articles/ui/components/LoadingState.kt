/*
 * Three loading phases, of which only Loading carries a progress value.
 */
package com.evtara.media.articles.ui.components

sealed class LoadingState {
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
    object Initializing : LoadingState()
}
