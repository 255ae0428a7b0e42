/*
 * Exposes ad-insertion flags and session starts by delegating to the repository. Both flags are
 * copied once at construction, so the repository must be fully set up before this class is built.
 * Later calls return those copies instead of asking the repository again.
 */
package ca.zenvazo.jasper.api.ssai.usecase

import ca.zenvazo.jasper.api.ssai.models.SSAISession
import ca.zenvazo.jasper.api.ssai.repository.SSAIRepository

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * A use case for SSAI operations
 */
class SSAIUseCaseImpl internal constructor(
    private val repository: SSAIRepository
) : SSAIUseCase {

    private val ssaiEnabled: Boolean
    private val clientSideReportingEnabled: Boolean

    init {
        ssaiEnabled = repository.isSSAIEnabled()
        clientSideReportingEnabled = repository.isClientSideReportingEnabled()
    }

    override fun isClientSideReportingEnabled() = clientSideReportingEnabled

    override fun isSSAIEnabled() = ssaiEnabled

    override fun startClientSideSSAISession(manifestSourcePath: String, adRequestParams: String?): Promise<SSAISession> =
        repository.startClientSideSSAISession(manifestSourcePath, adRequestParams)

    /**
     * The server-side start maps to the repository's locally built manifest URL, so the returned
     * Promise is already resolved.
     */
    override fun startServerSideSSAISession(manifestSourcePath: String, adRequestParams: String?): Promise<SSAISession> =
        repository.getServerSideSSAIManifestUrl(manifestSourcePath, adRequestParams)
}
