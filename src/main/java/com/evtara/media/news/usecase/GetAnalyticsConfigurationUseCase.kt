/*
 * Streams the analytics configuration; unlike the advertisement stream, its element type is
 * non-null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import kotlinx.coroutines.flow.Flow

interface GetAnalyticsConfigurationUseCase {
    fun getAnalyticsConfiguration(): Flow<AnalyticsConfiguration>
}
