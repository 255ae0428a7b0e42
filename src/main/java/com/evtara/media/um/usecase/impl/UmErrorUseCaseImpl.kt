/*
 * Classifies a throwable into a ZenvaZoError and turns that error into a localized title, short
 * message or long message, each wrapped as a single-value Publisher. The throwable-based methods
 * all run mapError first and then pass its result to the matching error-based method. This keeps
 * classification separate from wording.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.common.ZenvaZoError.NOT_LOGGED_IN
import com.evtara.media.um.common.ZenvaZoError.NO_INTERNET
import com.evtara.media.um.common.ZenvaZoError.UNKNOWN
import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.evtara.media.um.usecase.UmErrorUseCase
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal open class UmErrorUseCaseImpl(
    private val i18n: DynamicI18N
) : UmErrorUseCase {
    /**
     * Branches are tried top to bottom and the first match wins: the four HTTP status checks come
     * before the exception-type checks, and anything unmatched becomes UNKNOWN.
     */
    override fun mapError(throwable: Throwable?) = when {
        throwable.isHttpErrorCode(400) -> ZenvaZoError.HTTP_400
        throwable.isHttpErrorCode(401) -> ZenvaZoError.HTTP_401
        throwable.isHttpErrorCode(403) -> ZenvaZoError.HTTP_403
        throwable.isHttpErrorCode(404) -> ZenvaZoError.HTTP_404
        throwable is UserNotAuthenticatedException -> NOT_LOGGED_IN
        throwable is HttpResponseNoInternetConnectionException -> NO_INTERNET
        else -> UNKNOWN
    }

    override fun mapErrorToShortMessage(throwable: Throwable?) =
        mapShortErrorMessage(mapError(throwable))

    override fun mapErrorToLongMessage(throwable: Throwable?) =
        mapLongErrorMessage(mapError(throwable))

    override fun mapErrorToTitle(throwable: Throwable?) =
        mapTitleMessage(mapError(throwable))

    /**
     * Only NO_INTERNET and NOT_LOGGED_IN have their own wording; the HTTP_4xx codes and UNKNOWN
     * share the generic text, so a 401 response reads the same as an unknown failure.
     */
    override fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> = just(when (zenvaZoError) {
        NO_INTERNET -> i18n.get(UmKWordTranslation.ERROR_NO_INTERNET_MESSAGE_LONG)
        NOT_LOGGED_IN -> i18n.get(UmKWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_LONG)
        else -> i18n.get(UmKWordTranslation.ERROR_GENERIC_MESSAGE_LONG)
    })

    override fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> = just(when (zenvaZoError) {
        NO_INTERNET -> i18n.get(UmKWordTranslation.ERROR_NO_INTERNET_MESSAGE_SHORT)
        NOT_LOGGED_IN -> i18n.get(UmKWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_SHORT)
        else -> i18n.get(UmKWordTranslation.ERROR_GENERIC_MESSAGE_SHORT)
    })

    /**
     * Unlike the message mappers, this gives NOT_LOGGED_IN the generic title; only NO_INTERNET has
     * its own.
     */
    override fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String> = just(when (zenvaZoError) {
        NO_INTERNET -> i18n.get(UmKWordTranslation.ERROR_NO_INTERNET_TITLE)
        else -> i18n.get(UmKWordTranslation.ERROR_GENERIC_TITLE)
    })

    /**
     * Every error, UNKNOWN included, is reported as retryable.
     */
    override fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean> = just(true)

    override fun isRetryableError(throwable: Throwable?): Publisher<Boolean> = isRetryableError(mapError(throwable))
}
