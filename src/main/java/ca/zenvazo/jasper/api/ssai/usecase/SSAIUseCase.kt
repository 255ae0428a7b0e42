/*
 * Declares the ad-insertion session operations the player uses: the two feature flags and starting
 * a client-side or server-side session.
 */
package ca.zenvazo.jasper.api.ssai.usecase

import ca.zenvazo.jasper.api.ssai.models.SSAISession

import com.dralanor.trikot.streams.reactive.promise.Promise

interface SSAIUseCase {
    fun isSSAIEnabled(): Boolean
    fun isClientSideReportingEnabled(): Boolean
    fun startClientSideSSAISession(manifestSourcePath: String, adRequestParams: String?): Promise<SSAISession>
    fun startServerSideSSAISession(manifestSourcePath: String, adRequestParams: String?): Promise<SSAISession>
}
