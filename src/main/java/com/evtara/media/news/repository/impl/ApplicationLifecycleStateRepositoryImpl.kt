/*
 * Holds whether the app is in the foreground or background in a state flow that starts at
 * BACKGROUND. The setter writes the current value, and observers read it through the exposed flow.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.ApplicationLifecycleState
import com.evtara.media.news.repository.ApplicationLifecycleStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

/**
 * Contains accessors to the application state implemented using a [MutableStateFlow].
 */
@Single
internal class ApplicationLifecycleStateRepositoryImpl : ApplicationLifecycleStateRepository {
    /**
     * A StateFlow emits nothing when it is set to the value it already holds.
     */
    private val lifecycleState =
        MutableStateFlow(ApplicationLifecycleState.BACKGROUND)

    /**
     * Callers get a read-only view, so they can change the state only through the setter.
     */
    override val applicationLifecycleState: Flow<ApplicationLifecycleState> = lifecycleState

    override fun setApplicationLifecycleState(applicationState: ApplicationLifecycleState) {
        lifecycleState.value = applicationState
    }
}
