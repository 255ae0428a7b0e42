/*
 * Ignores the new value and asks the delegate, if one is set, to toggle the visualizer.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

internal class TouchVisualizerToggleLambda(val viewModel: DebugPanelViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        viewModel.navigationDelegate?.toggleTouchVisualizer()
    }
}
