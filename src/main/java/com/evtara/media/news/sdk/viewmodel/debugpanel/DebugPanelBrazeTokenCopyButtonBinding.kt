/*
 * Wires a debug panel button to the token copy action built from the same device info and view
 * model. Only the button's action block is set; its label and state are left untouched.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

internal class DebugPanelBrazeTokenCopyButtonBinding(
        private val deviceInfo: DeviceInfo,
        private val viewModel: DebugPanelViewModelImpl
) : (VMDButtonViewModelImpl<VMDTextContent>) -> Unit {
    override fun invoke(button: VMDButtonViewModelImpl<VMDTextContent>) {
        button.actionBlock = DebugPanelBrazeTokenCopyAction(deviceInfo, viewModel)
    }
}
