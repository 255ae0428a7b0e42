package com.evtara.media.um.repository

import com.dralanor.trikot.streams.reactive.BehaviorSubject

/**
 * Why the subscription information must be read again.
 */
interface SubscriptionInfoRefreshReasonRepository {
    val shouldRefresh: BehaviorSubject<RefreshReason>

    fun onError(error: Throwable)
}
