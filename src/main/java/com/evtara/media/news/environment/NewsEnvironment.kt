/*
 * Exposes an environment's key and a default configuration URL, plus an override-aware variant.
 */
package com.evtara.media.news.environment

interface NewsEnvironment {
    val key: EnvironmentId
    val configurationUrl: String

    fun configurationUrl(overrideNumber: String?): String
}
