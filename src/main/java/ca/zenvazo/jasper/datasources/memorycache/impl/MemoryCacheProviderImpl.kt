/*
 * Hands out the three memory caches for CAPI, RTE and license-server data, all built from the same
 * HTTP request factory and cancellable manager given to the provider. Each cache is created
 * through lazy on first access, and the same instance is returned afterwards. Kotlin's default
 * lazy is synchronized, so concurrent first reads still build only one instance.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.datasources.memorycache.CapiMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache

import com.dralanor.trikot.streams.cancellable.CancellableManager

class MemoryCacheProviderImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    cancellableManager: CancellableManager,
) : MemoryCacheProvider {

    override val capiMemoryCache: CapiMemoryCache by lazy {
        createCapiMemoryCache(httpRequestFactory, cancellableManager)
    }

    override val rteMemoryCache: RteMemoryCache by lazy {
        createRteMemoryCache(httpRequestFactory, cancellableManager)
    }

    override val licenseServerMemoryCache: LicenseServerMemoryCache by lazy {
        createLicenseServerMemoryCache(httpRequestFactory, cancellableManager)
    }

    companion object {
        private fun createRteMemoryCache(
            httpRequestFactory: JasperHttpRequestFactory,
            cancellableManager: CancellableManager,
        ) =
            RteMemoryCacheImpl(
                httpRequestFactory = httpRequestFactory,
                cancellableManager = cancellableManager,
            )

        /**
         * No networkDataSourceFactory is passed, so the CAPI and license-server caches each build
         * their own default MemoryNetworkDataSourceFactoryImpl and do not share data sources.
         */
        private fun createCapiMemoryCache(
            httpRequestFactory: JasperHttpRequestFactory,
            cancellableManager: CancellableManager,
        ) =
            CapiMemoryCacheImpl(
                httpRequestFactory,
                cancellableManager = cancellableManager,
            )

        private fun createLicenseServerMemoryCache(
            httpRequestFactory: JasperHttpRequestFactory,
            cancellableManager: CancellableManager,
        ) =
            LicenseServerMemoryCacheImpl(
                httpRequestFactory,
                cancellableManager = cancellableManager,
            )
    }
}
