package com.evtara.media.news.sdk.environment

enum class EnvironmentId constructor(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    STAGING_MIDDLEWARE("staging_middleware");

    companion object {

        /**
         * Returns the [EnvironmentId] matching the [value] passed as parameter.
         */
        fun forValue(value: String): EnvironmentId {
            // first throws NoSuchElementException when no entry matches, and the match is exact
            // and case-sensitive.
            return values().first { it.value == value }
        }
    }
}
