package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.repository.EnvironmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits true when the value is false or the environment is production
internal fun Flow<Any?>.saveTopicalCardProductionFlow(repository: EnvironmentRepository): Flow<Boolean> {
    return this.map {
        // Null or non-Boolean values throw on the cast. isProduction runs only when the value is
        // true.
        !(it as Boolean) || repository.isProduction()
    }
}
