/*
 * Environments keyed by string. forValue returns the entry with an exactly matching value and
 * throws NoSuchElementException otherwise.
 */
package com.evtara.media.news.sdk.environment

enum class EnvironmentKey(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    STAGING_MIDDLEWARE("staging_middleware");

    companion object {
        fun forValue(value: String): EnvironmentKey {
            return values()
                .first {
                    it.value == value
                }
        }
    }
}
