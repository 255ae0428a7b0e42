/*
 * Exposes read-only environment facts: the build's environment id, the local-configuration switch,
 * and the current news environment.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.environment.NewsEnvironment

interface EnvironmentRepository {

    val buildEnvironmentId: EnvironmentId

    val shouldUseLocalConfiguration: Boolean

    val currentEnvironment: NewsEnvironment
}
