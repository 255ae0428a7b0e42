/*
 * Builds the cast repositories on demand and shares one in-memory cache provider between them.
 * Each repository is created from the constructor arguments on first access to its property, and
 * the same instance is returned after that. The cache provider, by contrast, is created eagerly
 * when the object is built.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.capi.repository.impl.CastCapiRepositoryImpl
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository
import ca.zenvazo.jasper.api.rte.repository.impl.CastRteRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.datasources.memorycache.impl.MemoryCacheProviderImpl
import ca.zenvazo.jasper.player.JasperPlatformInformation
import com.dralanor.trikot.streams.cancellable.CancellableManager

internal class DefaultCastRepositoryProvider(
    httpRequestFactory: JasperHttpRequestFactory,
    platformInformation: JasperPlatformInformation,
    castConfigurationUseCase: JasperCastConfigurationUseCase,
    authTokenHandler: AuthTokenHandler
): CastRepositoryProvider {
    /**
     * Built from JasperBootstrap's request factory, not the one passed to the constructor, and
     * with its own CancellableManager; both repositories receive this same instance.
     */
    private val memoryCacheProvider =
        MemoryCacheProviderImpl(JasperBootstrap.httpRequestFactory, CancellableManager())

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses still create only one
     * repository.
     */
    private val capiRepository by lazy { createCapiRepository(httpRequestFactory, castConfigurationUseCase)}
    private val rteRepository by lazy { createRteRepository(platformInformation, httpRequestFactory, castConfigurationUseCase, authTokenHandler)}

    override val castCapiRepository: CastCapiRepository
        get() {
        return capiRepository
    }

    override val castRteRepository: CastRteRepository
        get() {
        return rteRepository
    }

    /**
     * Runs only from the lazy delegate, so memoryCacheProvider is already initialised when it is
     * read here.
     */
    private fun createCapiRepository(httpRequestFactory: JasperHttpRequestFactory, castConfigurationUseCase: JasperCastConfigurationUseCase): CastCapiRepositoryImpl {
        return CastCapiRepositoryImpl(httpRequestFactory, castConfigurationUseCase, memoryCacheProvider)
    }

    /**
     * Only the platform field of platformInformation is passed on.
     */
    private fun createRteRepository(platformInformation: JasperPlatformInformation, httpRequestFactory: JasperHttpRequestFactory, castConfigurationUseCase: JasperCastConfigurationUseCase, authTokenHandler: AuthTokenHandler): CastRteRepositoryImpl {
        return CastRteRepositoryImpl(
            httpRequestFactory = httpRequestFactory,
            platform = platformInformation.platform,
            configurationUseCase = castConfigurationUseCase,
            memoryCacheProvider = memoryCacheProvider,
            authTokenHandler = authTokenHandler
        )
    }

}
