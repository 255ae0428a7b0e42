/*
 * Shares the device push token when the debug panel's share button fires: each invocation
 * subscribes to the token stream and passes every string it emits to the share-token action.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe

internal class DebugPanelBrazeTokenShareAction(
        private val deviceInfo: DeviceInfo,
        private val viewModel: DebugPanelViewModelImpl
) : () -> Unit {
    override fun invoke() {
        // startWith emits the localized no-token text first, so the share handler receives that
        // text before any real token.
        deviceInfo
                .pushToken
                .startWith(viewModel.i18N.get(KWordTranslation.DEBUG_PANEL_NO_TOKEN))
                .subscribe(CancellableManager(), DebugPanelBrazeTokenShareTokenAction(viewModel))
    }
}
