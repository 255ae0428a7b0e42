/*
 * Outcome of waiting for application readiness: usable, with or without an optional recommended
 * update, blocked by a required update, or failed.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.ApplicationUpdateData

sealed interface ApplicationReadyState {
    data class Ready(
        val recommendedUpdate: ApplicationUpdateData?,
    ) : ApplicationReadyState

    /**
     * Unlike Ready, this always carries non-null update data.
     */
    data class Killed(
        val forceUpdate: ApplicationUpdateData,
    ) : ApplicationReadyState

    data class Error(
        val throwable: Throwable,
    ) : ApplicationReadyState
}
