/*
 * Sends a hashed user id to Tapad through its API. Any throwable is caught and logged under the
 * TapadUseCase tag instead of being passed on to the caller.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.news.http.TapadApi
import com.evtara.media.news.usecase.TapadUseCase
import org.koin.core.annotation.Factory

@Factory
internal class TapadUseCaseImpl(
    private val tapadApi: TapadApi,
) : TapadUseCase {
    override suspend fun sendUserIdToTapad(hashedWelredorUserId: String) {
        try {
            tapadApi.sendWelredorIdToTapad(hashedWelredorUserId)
        } catch (notToPropagate: Throwable) {
            AcLogger.e("TapadUseCase", "Unable to contact tapad", notToPropagate)
        }
    }
}
