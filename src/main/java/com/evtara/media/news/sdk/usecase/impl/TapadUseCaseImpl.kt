/*
 * Sends a hashed user id through the Tapad repository and reports it as a wrapped DataState flow,
 * so callers collect the result instead of awaiting the call.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.TapadRepository
import com.evtara.media.news.sdk.repository.impl.mapToDataState
import com.evtara.media.news.sdk.usecase.TapadUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow

internal class TapadUseCaseImpl(
    private val tapadRepository: TapadRepository
) : TapadUseCase {

    override fun sendUserIdToTapad(hashedWelredorUserId: String): VMDFlow<DataState<Unit, Throwable>> {
        // The repository call runs each time the flow is collected, and Unit is emitted only after
        // it returns without throwing.
        return flow {
            tapadRepository.sendWelredorIdToTapad(hashedWelredorUserId)
            emit(Unit)
        }.mapToDataState().wrap()
    }
}
