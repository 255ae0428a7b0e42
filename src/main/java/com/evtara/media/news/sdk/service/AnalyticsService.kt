/*
 * Declares one parameterless setup call for an analytics implementation to provide.
 */
package com.evtara.media.news.sdk.service

interface AnalyticsService {
    fun initialize()
}
