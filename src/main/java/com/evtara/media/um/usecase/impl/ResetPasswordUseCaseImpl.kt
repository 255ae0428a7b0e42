/*
 * Asks the account repository to reset the password for an email and returns its publisher of the
 * request state unchanged.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ResetPasswordUseCaseImpl(
    private val accountRepository: AccountRepository
) : ResetPasswordUseCase {
    override fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>> {
        return accountRepository.resetPassword(email)
    }
}
