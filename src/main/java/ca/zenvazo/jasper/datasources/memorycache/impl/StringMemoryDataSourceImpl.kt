/*
 * Memory-cached data source for raw string responses, keyed by MemoryDataSourceRequest. On a read,
 * it runs the described HTTP request as a cold publisher, with optional retry backoff and
 * API-error wrapping, takes the result as a single promised value, and forwards it to its own
 * subscribers as success or error. Writes go straight into the memory cache without any request,
 * and cleanup clears the base data source.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSource
import ca.zenvazo.jasper.datasources.memorycache.MemoryDataSourceRequest
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * The same cache object is passed to BaseDataSource and also kept here, so save writes into
 * exactly the store the base class reads from.
 */
class StringMemoryDataSourceImpl(
    private val memoryDataSource: MemoryCacheDataSource<MemoryDataSourceRequest, String> = MemoryCacheDataSource(),
    private val httpRequestFactory: JasperHttpRequestFactory
) : BaseDataSource<MemoryDataSourceRequest, String>(memoryDataSource), MemoryDataSource<String> {
    private val baseHttpRepository = StringMemoryDataSourceHttpRepository(httpRequestFactory)

    override fun internalRead(request: MemoryDataSourceRequest): ExecutablePublisher<String> {
        return object : BaseExecutablePublisher<String>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                // Because the publisher is cold, the request is sent only when it is subscribed
                // to, not when internalRead is called. Its block receives that subscription's
                // cancellable manager.
                val dataFlow = Promise.from(
                    baseHttpRepository.wrapApiException(
                        ColdPublisher {
                            baseHttpRepository.execute(
                                request = request.requestBuilder,
                                requestContext = request.requestContext,
                                cancellableManager = it
                            )
                        }.applyHttpRetryBackoff(
                            enabled = request.applyHttpRetryBackoff,
                            backoffPolicy = baseHttpRepository.getBackoffPolicy(
                                request.brandPlayerHttpBackoffPolicyConfiguration
                            )
                        ),
                        request.name
                    )
                )

                // Success and failure are both reported through this executable publisher, which
                // is how the result reaches BaseDataSource.
                dataFlow.onSuccess {
                    dispatchSuccess(it)
                }.onError {
                    dispatchError(it)
                }
            }
        }
    }

    /**
     * A null value is passed to the cache unchanged.
     */
    override fun save(request: MemoryDataSourceRequest, data: String?) {
        memoryDataSource.save(request, data)
    }

    override fun cleanAllResources() {
        // cleanAll comes from BaseDataSource.
        cleanAll()
    }
}
