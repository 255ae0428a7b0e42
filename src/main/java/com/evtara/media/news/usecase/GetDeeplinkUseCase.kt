/*
 * Streams a nullable deeplink; deeplinkConsumed takes the handled deeplink back.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.repository.Deeplink
import kotlinx.coroutines.flow.Flow

interface GetDeeplinkUseCase {
    fun getDeeplink(): Flow<Deeplink?>
    fun deeplinkConsumed(deeplink: Deeplink)
}
