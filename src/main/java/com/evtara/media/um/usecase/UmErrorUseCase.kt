package com.evtara.media.um.usecase

import com.evtara.media.um.common.ZenvaZoError
import org.reactivestreams.Publisher

/**
 * Turns a failure into the error it means and the texts that tell the user about it.
 */
interface UmErrorUseCase {
    fun mapError(throwable: Throwable?): ZenvaZoError
    fun mapErrorToShortMessage(throwable: Throwable?): String
    fun mapErrorToLongMessage(throwable: Throwable?): String
    fun mapErrorToTitle(throwable: Throwable?): String
    fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): String
    fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): String
    fun mapTitleMessage(zenvaZoError: ZenvaZoError): String
    fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean>
    fun isRetryableError(throwable: Throwable?): Publisher<Boolean>
}
