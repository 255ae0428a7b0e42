/*
 * Streams the advertisement configuration; emissions may be null, so collectors must handle a
 * missing configuration.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import kotlinx.coroutines.flow.Flow

interface GetAdvertisementConfigurationUseCase {
    fun getAdvertisementConfiguration(): Flow<AdvertisementConfiguration?>
}
