/*
 * Contract for observing the application lifecycle state as a Flow and for setting a new state.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.repository.ApplicationLifecycleState
import kotlinx.coroutines.flow.Flow

interface ApplicationLifecycleStateUseCase {
    fun getApplicationLifecycleState(): Flow<ApplicationLifecycleState>

    fun setApplicationLifecycleState(applicationLifecycleState: ApplicationLifecycleState)
}
