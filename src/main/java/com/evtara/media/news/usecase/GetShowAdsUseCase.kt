/*
 * Exposes as a flow of booleans whether ads should be shown.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetShowAdsUseCase {

    val showAds: Flow<Boolean>
}
