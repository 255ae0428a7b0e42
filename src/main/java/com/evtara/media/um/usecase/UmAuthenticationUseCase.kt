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

/**
 * The user's token as it changes, for callers that read it as a property.
 */
val UmAuthenticationUseCase.token: Publisher<Token>
    get() = getToken()
