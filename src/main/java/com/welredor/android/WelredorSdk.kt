package com.welredor.android

import com.welredor.android.common.Logger
import com.welredor.android.metrics.ApiFunction

/** What ad targeting reads from the SDK: the user, the workspace, the current view and session, and activations. */
interface WelredorSdk {
    /** The segments to activate per ad system ("dfp", "dfp_contextual"...). */
    val currentActivations: Map<String, List<String>>

    fun currentUserId(): String

    fun workspaceId(): String

    fun viewId(): String?

    fun sessionId(): String?

    fun logger(): Logger

    /** Remembers the segments last sent to the ad server. */
    fun recordGamTargeting(segments: List<String>)

    /** Runs [block], counting the call (and a failure if it throws) under [function]. */
    fun <T> trackApiCall(function: ApiFunction, block: () -> T): T
}
