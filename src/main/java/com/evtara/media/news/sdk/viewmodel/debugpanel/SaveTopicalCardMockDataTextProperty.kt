/*
 * Maps a text field view model to a reference to its own text property, so callers get the
 * property itself rather than its current value.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import kotlin.reflect.KProperty

internal object SaveTopicalCardMockDataTextProperty : (VMDTextFieldViewModelImpl) -> KProperty<String> {
    override fun invoke(flowForProperty: VMDTextFieldViewModelImpl): KProperty<String> {
        return flowForProperty::text
    }
}
