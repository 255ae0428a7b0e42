/*
 * Describes a toggle button drawn from a local Lottie composition. Its animation and selected
 * state are observable flows, and it has an optional title.
 */
package com.evtara.media.news.viewmodel.lottie

import com.evtara.media.utils.resource.LottieComposition
import kotlinx.coroutines.flow.StateFlow

interface LottieToggleButton {
    val composition: StateFlow<LottieComposition.Local>
    val isSelected: StateFlow<Boolean>
    val action: () -> Unit
    val title: String?
}
