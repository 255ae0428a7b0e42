/*
 * Returns the email verification status stream by passing the given token, which may be null,
 * straight to the account repository.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class UmEmailConfirmationStatusUseCaseImpl(private val accountRepository: AccountRepository) : UmEmailConfirmationStatusUseCase {
    override fun emailConfirmationStatus(token: Token.Value?): Publisher<DataState<UmEmailVerificationResponse, Throwable>> =
        accountRepository.emailValidationStatus(token)
}
