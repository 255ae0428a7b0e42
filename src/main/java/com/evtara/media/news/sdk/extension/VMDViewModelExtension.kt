/*
 * Adds view-model helpers: a standalone coroutine scope for previews, a toggle-change listener run
 * in the caller's scope, and property flows picked by a lambda.
 */
package com.evtara.media.news.sdk.extension

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

fun previewScope(): CoroutineScope {
    // With no Job or dispatcher given, the factory adds a Job, and launches in this scope run on
    // Dispatchers.Default.
    return CoroutineScope(EmptyCoroutineContext)
}

// Calls the action on every change of isOn, skipping the current value.
fun <C : VMDContent> VMDToggleViewModelImpl<C>.onChange(coroutineScope: CoroutineScope, onChangeAction: (Boolean) -> Unit) {
    // The collector runs until this scope is cancelled, and each call adds another one.
    coroutineScope.launch {
        this@onChange.flowForProperty(this@onChange::isOn).drop(1).collect {
            onChangeAction(it)
        }
    }
}

fun <T : VMDViewModelImpl, V> T.flowForProperty(block: (T) -> KProperty<V>): Flow<V> {
    return flowForProperty(block(this))
}
