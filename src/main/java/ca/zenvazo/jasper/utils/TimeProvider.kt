/*
 * Supplies the current instant through an interface rather than a fixed clock.
 */
package ca.zenvazo.jasper.utils

import kotlin.time.Instant

interface TimeProvider {
    fun now(): Instant
}
