/*
 * Exposes the test-ads setting both as a flow and as an initial value that can be read at once.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetUseTestAdsUseCase {

    val useTestAds: Flow<Boolean>

    val initialUseTestAds: Boolean
}
