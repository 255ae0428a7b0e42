/*
 * Declares a query for email verification status, emitted as a DataState of response or Throwable.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface UmEmailConfirmationStatusUseCase {
    /**
     * The token defaults to null, so callers may invoke this without one.
     */
    fun emailConfirmationStatus(token: Token.Value? = null): Publisher<DataState<UmEmailVerificationResponse, Throwable>>
}
