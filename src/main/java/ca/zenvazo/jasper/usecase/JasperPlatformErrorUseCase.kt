/*
 * Declares a synchronous check of whether a platform player error can be handled silently, and an
 * asynchronous attempt that reports a Boolean.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError

import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperPlatformErrorUseCase {
    fun canHandleErrorSilently(platformPlayerError: JasperPlatformPlayerError): Boolean

    fun errorHandledSilently(platformPlayerError: JasperPlatformPlayerError): Promise<Boolean>
}
