package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface UmVerifyEmailUseCase {
    fun verifyEmail(verificationCode: String, token: Token.Value): Publisher<DataState<Unit, Throwable>>
    fun createVerificationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>>
}
