/*
 * Exposes the in-app rating status as a flow of strings.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetInAppRatingStatusUseCase {
    val inAppRatingStatus: Flow<String>
}
