/*
 * Declares a login contract with the same signature as BduWebViewUseCase: a Token.Value DataState
 * publisher, with persistToken defaulting to true.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface WebAuthWebViewUseCase {
    fun login(successUrl: String, persistToken: Boolean = true): Publisher<DataState<Token.Value, Throwable>>
}
