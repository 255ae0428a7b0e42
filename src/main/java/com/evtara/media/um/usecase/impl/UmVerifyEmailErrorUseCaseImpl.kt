/*
 * Chooses localized messages for the email verification-code flow. Status codes with a specific
 * meaning for confirming or creating a code get their own text, and every other throwable goes to
 * the shared UmErrorUseCase short message. Both methods return a Publisher of a single string.
 */
package com.evtara.media.um.usecase.impl

import com.dralanor.trikot.streams.reactive.just
import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.dralanor.trikot.kword.streams.DynamicI18N
import org.koin.core.annotation.Single

@Single
internal class UmVerifyEmailErrorUseCaseImpl(
    private val errorUseCase: UmErrorUseCase,
    private val i18n: DynamicI18N
) : UmVerifyEmailErrorUseCase {

    override fun mapConfirmCodeError(throwable: Throwable) =
        when {
            // On confirmation, both 400 and 404 mean the entered code was rejected, so they share
            // the invalid-code text instead of the generic wording.
            throwable.isHttpErrorCode(400) -> just(i18n.get(UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID))
            throwable.isHttpErrorCode(404) -> just(i18n.get(UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID))
            else -> errorUseCase.mapErrorToShortMessage(throwable)
        }

    override fun mapCreateCodeError(throwable: Throwable) =
        when {
            throwable.isHttpErrorCode(404) -> just(i18n.get(UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID))
            // The shared mapper has no case for 425 or 429 and would classify them as UNKNOWN,
            // giving only the generic message.
            throwable.isHttpErrorCode(425) -> just(i18n.get(UmKWordTranslation.VERIFICATION_EMAIL_ERROR_TOO_EARLY))
            throwable.isHttpErrorCode(429) -> just(i18n.get(UmKWordTranslation.VERIFICATION_EMAIL_ERROR_TOO_MANY_ATTEMPT))
            else -> errorUseCase.mapErrorToShortMessage(throwable)
        }
}
