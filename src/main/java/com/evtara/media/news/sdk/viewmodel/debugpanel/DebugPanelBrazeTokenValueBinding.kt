/*
 * Binds the debug panel's token text to the device push token stream, so the displayed text
 * follows each token the stream emits.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import kotlinx.coroutines.reactive.asFlow

internal class DebugPanelBrazeTokenValueBinding(
        private val deviceInfo: DeviceInfo,
        private val viewModel: DebugPanelViewModelImpl
) : (VMDTextViewModelImpl) -> Unit {
    override fun invoke(textViewModel: VMDTextViewModelImpl) {
        // The localized no-token text comes first and shows until the stream emits a token. The
        // identity mapper leaves each value unchanged, and asFlow turns the reactive publisher
        // into the Kotlin Flow that bindText accepts.
        textViewModel.bindText(
                deviceInfo
                        .pushToken
                        .startWith(viewModel.i18N.get(KWordTranslation.DEBUG_PANEL_NO_TOKEN))
                        .map(DebugPanelBrazeTokenValueMapper)
                        .asFlow()
        )
    }
}
