/*
 * Routes player errors either to silent recovery or to a published error state that subscribers
 * read from playerError. handleErrorSilently takes the first path that applies: the platform use
 * case's asynchronous silent handling, then the media-codec handler, otherwise publishing.
 * handleErrorAsync publishes the error when the silent attempt reports false or fails.
 */
package ca.zenvazo.jasper.common.utils

import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

class ErrorHandler(
    private val platformErrorUseCase: JasperPlatformErrorUseCase,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
    private val cancellableManager: CancellableManager
) {
    /**
     * Holds the latest wrapped error, which may wrap null.
     */
    val playerError: BehaviorSubject<JasperOptional<JasperPlatformPlayerError?>> = Publishers.behaviorSubject()

    fun handleErrorAsync(platformPlayerError: JasperPlatformPlayerError) {
        Promise.from(platformErrorUseCase.errorHandledSilently(platformPlayerError), cancellableManager)
            .onSuccess { handledSilently ->
                if (!handledSilently) {
                    setError(platformPlayerError)
                }
            }.onError {
                setError(platformPlayerError)
            }
    }

    fun handleErrorSilently(error: JasperPlatformPlayerError?) {
        when {
            error != null && platformErrorUseCase.canHandleErrorSilently(error) -> {
                handleErrorAsync(error)
            }
            error != null && mediaCodecErrorHandler.canHandleError(error) -> {
                mediaCodecErrorHandler.handleError(error)
            }
            else -> {
                // Also reached for a null error, which publishes an empty optional.
                setError(error)
            }
        }
    }

    fun setError(error: JasperPlatformPlayerError?) {
        playerError.setValue(JasperOptional(error))
    }
}
