package com.evtara.media.um.usecase

import com.evtara.media.um.model.RegisterCredentials
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface UmAccountUseCase {
    fun emailExists(email: String): Publisher<DataState<Boolean, Throwable>>
    fun register(
        credentials: RegisterCredentials,
        persistToken: Boolean
    ): Publisher<DataState<UmRegisterViewData, Throwable>>
}
