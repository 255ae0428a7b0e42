/*
 * Keeps the latest subscription refresh reason in a behavior subject that starts at INITIAL and
 * switches to ERROR when an error is reported.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.repository.RefreshReason
import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import org.koin.core.annotation.Single

@Single
class SubscriptionInfoRefreshReasonRepositoryImpl : SubscriptionInfoRefreshReasonRepository {

    /**
     * A behavior subject hands its current value to new subscribers, so late subscribers still
     * learn the latest reason.
     */
    override val shouldRefresh = BehaviorSubjectImpl(RefreshReason.INITIAL)

    override fun onError(error: Throwable) {
        // The error itself is discarded; only the reason is recorded.
        shouldRefresh.value = RefreshReason.ERROR
    }
}
