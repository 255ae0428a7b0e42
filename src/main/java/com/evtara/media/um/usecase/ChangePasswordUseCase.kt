/*
 * Declares a password-change contract whose publisher emits DTCLoginNextScreenAndToken on success
 * or a Throwable on failure.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ChangePasswordUseCase {

    fun changePasswordAndGetNextScreen(
        username: String,
        oldPassword: String,
        newPassword: String,
        persistToken: Boolean,
        tokenValue: Token.Value? = null
    ): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>>
}
