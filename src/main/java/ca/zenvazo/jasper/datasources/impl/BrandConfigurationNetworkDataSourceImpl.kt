/*
 * Fetches a brand configuration over HTTP for a data source request, retrying failures, and
 * reports the result through the data source base class. The storage data source goes to the base
 * class at construction, and internalRead supplies only the network path. Each read wraps a
 * deserializing HTTP request in a cold publisher with linear retry backoff, turns it into a
 * promise, and dispatches its outcome as success or error.
 */
package ca.zenvazo.jasper.datasources.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.impl.FixedDeserializableHttpRequestPublisher
import ca.zenvazo.jasper.datasources.ExpiringStorageDataSource
import ca.zenvazo.jasper.datasources.JasperRemoteConfigurationDataSourceRequest
import ca.zenvazo.jasper.datasources.JasperRemoteConfigurationNetworkDataSource
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

class BrandConfigurationNetworkDataSourceImpl(
    storageDataSource: ExpiringStorageDataSource<JasperRemoteConfigurationDataSourceRequest, JasperBrandConfiguration>,
    private val httpRequestFactory: HttpRequestFactory
) : BaseDataSource<JasperRemoteConfigurationDataSourceRequest, JasperBrandConfiguration>(storageDataSource),
    JasperRemoteConfigurationNetworkDataSource {

    override fun internalRead(request: JasperRemoteConfigurationDataSourceRequest): ExecutablePublisher<JasperBrandConfiguration> {
        return object : BaseExecutablePublisher<JasperBrandConfiguration>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                // The block runs for each subscription, so each resubscription by the retry
                // wrapper creates and executes a fresh request.
                val brandConfigurationHttpRequestPublisher = ColdPublisher<JasperBrandConfiguration> { manager ->
                    FixedDeserializableHttpRequestPublisher(
                        JasperBrandConfiguration.serializer(),
                        request.requestBuilder,
                        httpRequestFactory = httpRequestFactory
                    ).also { brandConfigurationHttpRequestPublisher ->
                        brandConfigurationHttpRequestPublisher.execute()
                        // The request is added to that subscription's manager, so it is cancelled
                        // along with that subscription.
                        manager.add(brandConfigurationHttpRequestPublisher)
                    }
                }.applyHttpRetryBackoff(true, LinearBackoffPolicy(initialInterval = 2))
                // Only the promise's single outcome is dispatched: the decoded configuration, or
                // the error left once retrying stops.
                Promise.from(brandConfigurationHttpRequestPublisher)
                    .onSuccess {
                        dispatchSuccess(it)
                    }.onError {
                        dispatchError(it)
                    }
            }
        }
    }
}
