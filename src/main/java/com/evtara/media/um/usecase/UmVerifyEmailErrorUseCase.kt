package com.evtara.media.um.usecase

import org.reactivestreams.Publisher

/**
 * The message that tells why a verification code was refused or couldn't be sent.
 */
interface UmVerifyEmailErrorUseCase {
    fun mapConfirmCodeError(throwable: Throwable): Publisher<String>
    fun mapCreateCodeError(throwable: Throwable): Publisher<String>
}
