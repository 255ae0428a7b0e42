/*
 * Declares a login contract that returns a publisher of DataState holding a Token.Value or a
 * Throwable, with persistToken defaulting to true.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface BduWebViewUseCase {
    fun login(successUrl: String, persistToken: Boolean = true): Publisher<DataState<Token.Value, Throwable>>
}
