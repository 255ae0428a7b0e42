/*
 * Exposes the app's lifecycle state as a flow and takes new states through a setter.
 */
package com.evtara.media.news.repository

import kotlinx.coroutines.flow.Flow

interface ApplicationLifecycleStateRepository {

    val applicationLifecycleState: Flow<ApplicationLifecycleState>

    fun setApplicationLifecycleState(applicationState: ApplicationLifecycleState)
}
