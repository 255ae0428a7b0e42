/*
 * Passes application lifecycle state reads and writes straight through to the repository without
 * changing them.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.ApplicationLifecycleState
import com.evtara.media.news.repository.ApplicationLifecycleStateRepository
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ApplicationLifecycleStateUseCaseImpl(
    private val repository: ApplicationLifecycleStateRepository
) :
    ApplicationLifecycleStateUseCase {

    override fun getApplicationLifecycleState(): Flow<ApplicationLifecycleState> =
        repository.applicationLifecycleState

    /**
     * Returns whatever the repository's setter returns.
     */
    override fun setApplicationLifecycleState(applicationLifecycleState: ApplicationLifecycleState) =
        repository.setApplicationLifecycleState(applicationLifecycleState)
}
