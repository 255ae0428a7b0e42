/*
 * Passes the repository's pending deeplink stream through to callers. When a deeplink is consumed,
 * it reports the deeplink to analytics and then tells the repository it has been handled.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.repository.DeeplinkRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.GetDeeplinkUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
internal class GetDeeplinkUseCaseImpl(
    private val deeplinkRepository: DeeplinkRepository,
    private val analyticsUseCase: AnalyticsUseCase,
) : GetDeeplinkUseCase {
    override fun getDeeplink(): Flow<Deeplink?> = deeplinkRepository.deeplink

    override fun deeplinkConsumed(deeplink: Deeplink) {
        // Analytics is notified only for deeplinks with a URI. A deeplink without one is still
        // marked consumed below.
        deeplink.uri?.let {
            analyticsUseCase.onDeeplinkReceived(
                it,
                deeplink.fromPushNotification,
                deeplink.parentAnalyticsContext,
            )
        }
        deeplinkRepository.deeplinkConsumed()
    }
}
