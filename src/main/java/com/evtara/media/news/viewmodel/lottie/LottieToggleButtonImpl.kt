/*
 * Implements LottieToggleButton. The selected state and the action come straight from the caller,
 * and the composition is wrapped in a flow.
 */
package com.evtara.media.news.viewmodel.lottie

import com.evtara.media.utils.extensions.stateFlowOf
import com.evtara.media.utils.resource.LottieComposition
import kotlinx.coroutines.flow.StateFlow

internal class LottieToggleButtonImpl(
    override val title: String? = null,
    lottieComposition: LottieComposition.Local,
    override val isSelected: StateFlow<Boolean>,
    override val action: () -> Unit,
) : LottieToggleButton {

    /**
     * The composition is given only at construction and this is a val, so another animation needs
     * a new instance.
     */
    override val composition: StateFlow<LottieComposition.Local> = stateFlowOf(lottieComposition)
}
