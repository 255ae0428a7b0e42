/*
 * Predicate that passes only the READY root view-model state.
 */
package com.evtara.media.news.android

import com.evtara.media.news.viewmodel.root.RootViewModel

object ReadyStateFilter {
    fun accept(state: RootViewModel.State) = state == RootViewModel.State.READY
}
