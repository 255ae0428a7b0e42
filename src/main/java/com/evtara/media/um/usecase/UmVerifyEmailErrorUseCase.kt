package com.evtara.media.um.usecase

/**
 * The message that tells why a verification code was refused or couldn't be sent.
 */
interface UmVerifyEmailErrorUseCase {
    fun mapConfirmCodeError(throwable: Throwable): String
    fun mapCreateCodeError(throwable: Throwable): String
}
