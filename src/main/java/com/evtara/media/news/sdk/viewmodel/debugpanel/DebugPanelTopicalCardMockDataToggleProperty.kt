/*
 * Returns a reference to the given toggle's isOn property, typed as KProperty<Boolean>. Callers
 * get the property itself rather than its current value, and can read it later.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlin.reflect.KProperty

internal object DebugPanelTopicalCardMockDataToggleProperty : (VMDToggleViewModelImpl<VMDTextContent>) -> KProperty<Boolean> {
    override fun invoke(flowForProperty: VMDToggleViewModelImpl<VMDTextContent>): KProperty<Boolean> {
        return flowForProperty::isOn
    }
}
