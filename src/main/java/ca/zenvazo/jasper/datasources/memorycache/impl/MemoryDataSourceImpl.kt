/*
 * Fetches one deserialized value of type T over HTTP for a MemoryDataSourceRequest and keeps
 * results in a MemoryCacheDataSource handed to BaseDataSource. internalRead runs the HTTP call
 * through a BaseHttpRepository and can apply retry backoff. It wraps API errors under the request
 * name and reports the outcome with dispatchSuccess or dispatchError. save writes straight into
 * the in-memory cache.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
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

import kotlinx.serialization.KSerializer

class MemoryDataSourceImpl<T>(

    private val cacheDataSource: MemoryCacheDataSource<MemoryDataSourceRequest, T> = MemoryCacheDataSource(),
    private val serializer: KSerializer<T>,
    private val httpRequestFactory: JasperHttpRequestFactory,
) : BaseDataSource<MemoryDataSourceRequest, T>(cacheDataSource), MemoryDataSource<T> {

    /**
     * Anonymous repository used to execute, wrap and back off requests; its apiId is fixed to
     * MemoryDataSource for every T.
     */
    private val baseHttpRepository = object : BaseHttpRepository(httpRequestFactory) {
        override val apiId = "MemoryDataSource"
    }

    override fun cleanAllResources() {
        cleanAll()
    }

    override fun internalRead(request: MemoryDataSourceRequest): ExecutablePublisher<T> {
        return object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                // The HTTP call sits inside a ColdPublisher, so it only starts on subscription and
                // receives that subscription's cancellable manager. Backoff is applied to it
                // before the error wrapper, which takes request.name as the function name.
                Promise.from(
                    baseHttpRepository.wrapApiException(
                        publisher = (ColdPublisher { cancellableManage ->
                            baseHttpRepository.execute(
                                request = request.requestBuilder,
                                deserializer = serializer,
                                cancellableManager = cancellableManage,
                                requestContext = request.requestContext,
                            )
                        }).applyHttpRetryBackoff(
                            request.applyHttpRetryBackoff,
                            baseHttpRepository.getBackoffPolicy(request.brandPlayerHttpBackoffPolicyConfiguration),
                        ),
                        functionName = request.name))
                    .onSuccess {
                        dispatchSuccess(it)
                    }
                    .onError {
                        dispatchError(it)
                    }
            }
        }
    }

    /**
     * Writes to the same cacheDataSource instance that BaseDataSource was built with, and a null
     * data value is forwarded as is.
     */
    override fun save(request: MemoryDataSourceRequest, data: T?) {
        cacheDataSource.save(request, data)
    }
}
