package com.evtara.media.um.usecase

import com.evtara.media.um.common.ZenvaZoError
import org.reactivestreams.Publisher

/**
 * Turns a failure into the error it means and the texts that tell the user about it (as
 * publishers, which the screens bind).
 */
interface UmErrorUseCase {
    fun mapError(throwable: Throwable?): ZenvaZoError
    fun mapErrorToShortMessage(throwable: Throwable?): Publisher<String>
    fun mapErrorToLongMessage(throwable: Throwable?): Publisher<String>
    fun mapErrorToTitle(throwable: Throwable?): Publisher<String>
    fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>
    fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>
    fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String>
    fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean>
    fun isRetryableError(throwable: Throwable?): Publisher<Boolean>
}
