/*
 * Implements the license-server manifest lookup on top of BaseMemoryCache. It reads through the
 * licenseServerContentManifestNetworkDataSource of its own factory and converts the resulting
 * stream to a Promise. cleanUpDataSources clears that same single data source.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.datasources.memorycache.BaseMemoryCache
import ca.zenvazo.jasper.datasources.memorycache.MemoryNetworkDataSourceFactory
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class LicenseServerMemoryCacheImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val networkDataSourceFactory: MemoryNetworkDataSourceFactory = MemoryNetworkDataSourceFactoryImpl(
        httpRequestFactory,
    ),
    cancellableManager: CancellableManager,
) : BaseMemoryCache(httpRequestFactory, cancellableManager), LicenseServerMemoryCache {

    override fun cleanUpDataSources() {
        networkDataSourceFactory.licenseServerContentManifestNetworkDataSource.cleanAllResources()
    }

    override fun getContentManifest(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
    ): Promise<String> {
        logFunctionCall("CapiMemoryCache", "getContentManifest", requestBuilder)
        // Unlike the CAPI list calls, no retry backoff flag or configuration is handed to getData,
        // and the manifest String is returned unchanged.
        return getData("getContentManifest", networkDataSourceFactory.licenseServerContentManifestNetworkDataSource, requestBuilder, requestContext).toPromise()
    }
}
