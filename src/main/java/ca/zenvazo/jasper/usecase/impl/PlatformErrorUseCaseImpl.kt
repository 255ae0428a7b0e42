/*
 * Decides whether a platform player error can be absorbed without surfacing it. Only two
 * license-server manifest authentication error types qualify. canHandleErrorSilently gives the
 * auth token handler's synchronous answer for those types. errorHandledSilently waits for an
 * access token, then resolves with the handler's current token validity. Every other error type
 * yields false, directly or through a promise.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class PlatformErrorUseCaseImpl(
    private val authTokenHandler: AuthTokenHandler
): JasperPlatformErrorUseCase {

    private companion object {
        /**
         * Only these types are passed to the auth token handler; all others are reported as not
         * silently handled.
         */
        val silentlyHandledErrorTypes = setOf(
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
        )
    }

    override fun canHandleErrorSilently(
        platformPlayerError: JasperPlatformPlayerError
    ): Boolean {
        val playerError = platformPlayerError.toJasperPlayerError
        // For an eligible type, the handler's own result is returned, so eligibility alone does
        // not mean the error is handled.
        return if (silentlyHandledErrorTypes.contains(playerError.type))
            authTokenHandler.handleError(playerError.type)
        else
            false
    }

    override fun errorHandledSilently(
        platformPlayerError: JasperPlatformPlayerError
    ): Promise<Boolean> {
        val playerError = platformPlayerError.toJasperPlayerError
        return if (silentlyHandledErrorTypes.contains(playerError.type))
            authTokenHandler.authTokenDataState.awaitAccessToken()
                .onSuccessReturn {
                    // Resolves with the current token validity once an access token is available.
                    Promise.resolve(authTokenHandler.isTokenValid())
                }
        else
            Promise.create { resolve, _ -> resolve(false) }
    }
}
