/*
 * Maps a toggle view model with text content to a reference to its isOn property. Callers get the
 * property itself rather than its current Boolean value.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlin.reflect.KProperty

internal object TopicalCardMockDataIsOnProperty : (VMDToggleViewModelImpl<VMDTextContent>) -> KProperty<Boolean> {
    override fun invoke(flowForProperty: VMDToggleViewModelImpl<VMDTextContent>): KProperty<Boolean> {
        return flowForProperty::isOn
    }
}
