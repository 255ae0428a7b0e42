package com.dralanor.trikot.viewmodels

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test

class ViewModelsTest {
    @Test
    fun mutableViewModelPublishesItsPropertyChanges() {
        val label = MutableLabelViewModel()
        val seen = mutableListOf<String>()
        label.text.subscribe(CancellableManager(), { seen += it })
        (label.text as BehaviorSubject<String>).value = "Breaking"
        assertEquals(listOf("", "Breaking"), seen)
    }

    @Test
    fun declarativeButtonSendsItsActionAndTellsOfChanges() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        var taps = 0
        val button = VMDComponents.Button.withText("Retry", scope) { actionBlock = { taps++ } }
        var changes = 0
        scope.launch { button.propertyDidChange.collect { changes++ } }

        button.actionBlock()
        assertEquals(1, taps)

        val texts = MutableStateFlow(VMDTextContent("Retry"))
        button.bindContent(texts)
        texts.value = VMDTextContent("Try again")
        assertEquals("Try again", button.content.text)
        // Binding to the value it already holds tells of no change.
        assertEquals(1, changes)
    }
}
