/*
 * Declares the factory that callers use to get view models for a topical card, the preference
 * screen and the debug panel.
 */
package com.evtara.media.news.sdk.factories

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel

interface ViewModelFactory {
    /**
     * The card may be null, and each implementation decides what view model a null card produces.
     */
    fun topicalCardViewModel(topicalCard: TopicalCard?): TopicalCardViewModel

    fun preferenceViewModel(): PreferenceViewModel
    fun debugPanelViewModel(): DebugPanelViewModel
}
