/*
 * Implements `TimeProvider` by reading the system clock on every call.
 */
package ca.zenvazo.jasper.utils

import kotlin.time.Clock
import kotlin.time.Instant

class TimeProviderImpl : TimeProvider {
    override fun now(): Instant {
        return Clock.System.now()
    }
}
