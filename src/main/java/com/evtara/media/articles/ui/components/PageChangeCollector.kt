/*
 * Calls pauseAll on the scope for every emitted page and ignores the page number.
 */
package com.evtara.media.articles.ui.components

import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(val pauseable: PauseableScope) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        pauseable.pauseAll()
    }
}
