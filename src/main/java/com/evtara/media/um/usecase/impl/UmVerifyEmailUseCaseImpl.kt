/*
 * Passes email verification straight through to AccountRepository: confirming wraps the entered
 * code in a ConfirmEmailVerificationCodeBody, and creating a code needs only the token.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import org.koin.core.annotation.Single

@Single
internal class UmVerifyEmailUseCaseImpl(
    private val repository: AccountRepository
) : UmVerifyEmailUseCase {

    override fun verifyEmail(verificationCode: String, token: Token.Value) =
        repository.confirmEmailVerification(token, ConfirmEmailVerificationCodeBody(verificationCode))

    override fun createVerificationCode(token: Token.Value) =
        repository.createEmailValidationCode(token)
}
