package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import org.reactivestreams.Publisher

interface UmAuthenticationUseCase {
    fun isAuthenticated(): Boolean
    val authenticationStatus: Publisher<Boolean>
    fun getToken(): Publisher<Token>
    fun getCurrentToken(): Token?
    fun logout()
}
