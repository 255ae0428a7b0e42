/*
 * Pairs each environment with its lowercase string id.
 */
package com.evtara.media.news.environment

enum class EnvironmentId(val value: String) {
    DEVELOPMENT("development"),
    QA("qa"),
    STAGING("staging"),
    PRODUCTION("production");

    companion object {
        /**
         * Matches exactly and case-sensitively; an unknown id such as "Production" throws
         * NoSuchElementException.
         */
        fun forValue(value: String): EnvironmentId = values().first { it.value == value }
    }
}
