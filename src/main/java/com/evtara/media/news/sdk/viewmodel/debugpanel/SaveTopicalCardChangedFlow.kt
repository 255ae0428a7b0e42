package com.evtara.media.news.sdk.viewmodel.debugpanel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits true when the text differs from the stored mock data
internal fun Flow<Any?>.saveTopicalCardChangedFlow(viewModel: DebugPanelViewModelImpl): Flow<Boolean> {
    return this.map {
        // Null or non-String values throw on the cast. Stored data is re-read on every emission.
        !((it as String) == viewModel.storageUseCase.topicalCardMockData())
    }
}
