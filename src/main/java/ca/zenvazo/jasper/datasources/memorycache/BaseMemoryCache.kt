package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mutable
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * This class is responsible for managing in-memory caching for various data sources.
 * It provides functionality for storing and retrieving data based on cache keys,
 * as well as managing the lifecycle of these cache entries.
 *
 * @property httpRequestFactory The factory responsible for creating HTTP requests.
 * @param cancellableManager A manager for handling cancellable operations.
 */
abstract class BaseMemoryCache(
    val httpRequestFactory: JasperHttpRequestFactory,
    cancellableManager: CancellableManager,
) {
    /**
     * Stores the cache state for each key. A key marked `true` in the map indicates it was cached,
     * allowing for a `REFRESH_CACHE` operation when `forceRefresh` is requested.
     */
    private val cacheState: AtomicRef<Map<String, Boolean>> = atomic(emptyMap())

    /**
     * Cancelling this manager cleans up every data source, so the cache lives only as long as the
     * manager.
     */
    init {
        cancellableManager.add { cleanUpDataSources() }
    }

    /**
     * Cleans up all data sources used in the memory cache.
     */
    abstract fun cleanUpDataSources()

    /**
     * Determines the [DataSourceRequest.Type] for a given cache key.
     *
     * If the key is already marked as cached, it returns [DataSourceRequest.Type.USE_CACHE].
     * Otherwise, or if a force refresh is requested, it returns [DataSourceRequest.Type.REFRESH_CACHE].
     * In all cases the key is marked as cached for subsequent requests.
     *
     * @param cacheableId The unique identifier for the cache entry.
     * @param forceRefresh If true, forces a refresh of the data.
     * @return The appropriate [DataSourceRequest.Type].
     */
    fun resolveRequestType(
        cacheableId: String,
        forceRefresh: Boolean,
    ): DataSourceRequest.Type {
        // The first call for any key always refreshes. A key seen before still refreshes when
        // forceRefresh is true.
        val shouldUseCache = !forceRefresh && cacheState.value[cacheableId] == true
        val requestType = if (shouldUseCache) DataSourceRequest.Type.USE_CACHE else DataSourceRequest.Type.REFRESH_CACHE
        // The key is marked only after the type is chosen, so the first request refreshes and
        // later ones use the cache. A forced refresh also leaves the key marked.
        cacheState.mutable { it[cacheableId] = true }
        return requestType
    }

    /**
     * Retrieves data from the specified data source using a memory cache.
     *
     * @param T The type of data to be retrieved.
     * @param name The name of the request.
     * @param dataSource The data source from which to read the data.
     * @param requestBuilder The builder for the HTTP request.
     * @param requestContext The context for the request.
     * @param applyHttpRetryBackoff Whether to apply HTTP retry backoff.
     * @param brandPlayerHttpBackoffPolicyConfiguration The backoff policy configuration for HTTP requests.
     * @param forceRefresh Whether to force a refresh of the cache.
     * @return A [Publisher] that emits the data state.
     */
    fun <T> getData(
        name: String,
        dataSource: DataSource<MemoryDataSourceRequest, T>,
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        applyHttpRetryBackoff: Boolean = false,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
        forceRefresh: Boolean = false,
    ): Publisher<DataState<T, Throwable>> {
        // Building the request marks its key as cached. Calling getRequest alone therefore changes
        // the type that later calls for the same key receive.
        val request =
            getRequest(
                name = name,
                requestBuilder = requestBuilder,
                requestContext = requestContext,
                applyHttpRetryBackoff = applyHttpRetryBackoff,
                brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration,
                forceRefresh = forceRefresh,
            )
        return dataSource.read(request)
    }

    /**
     * Creates a [MemoryDataSourceRequest] object.
     *
     * @param name The name of the request.
     * @param requestBuilder The builder for the HTTP request.
     * @param requestContext The context for the request.
     * @param applyHttpRetryBackoff Whether to apply HTTP retry backoff.
     * @param brandPlayerHttpBackoffPolicyConfiguration The backoff policy configuration for HTTP requests.
     * @param forceRefresh Whether to force a refresh of the cache.
     * @return A [MemoryDataSourceRequest] object.
     */
    fun getRequest(
        name: String,
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        applyHttpRetryBackoff: Boolean = false,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
        forceRefresh: Boolean = false,
    ): MemoryDataSourceRequest {
        // Slashes become underscores so the id stays flat. For example, path "a/b", identifier "x"
        // and arguments [1, "c/d"] give "a_b_x_1_c_d". With no arguments the prefix is still
        // appended, giving "a_b_x_". A missing path becomes "default_path".
        val cacheId =
            StringBuilder()
                .append(
                    requestBuilder.path?.replace('/', '_') ?: "default_path",
                ).append("_${requestContext.identifier}")
                .append(
                    requestContext.arguments.joinToString(prefix = "_", separator = "_", transform = {
                        it.toString().replace('/', '_')
                    }),
                ).toString()

        // Logic to determine request type based on cache state and forceRefresh flag
        val requestType = resolveRequestType(cacheId, forceRefresh)

        // expiredInMilliseconds is not passed, so every request built here uses the 24-hour
        // default.
        return MemoryDataSourceRequest(
            name = name,
            requestBuilder = requestBuilder,
            requestContext = requestContext,
            applyHttpRetryBackoff = applyHttpRetryBackoff,
            brandPlayerHttpBackoffPolicyConfiguration = brandPlayerHttpBackoffPolicyConfiguration,
            cacheableId = cacheId,
            requestType = requestType,
        )
    }

    /**
     * Logs a debug message indicating that a function was called.
     *
     * @param tag The tag to use for the log message.
     * @param functionName The name of the function that was called.
     * @param requestBuilder The builder for the HTTP request.
     */
    fun logFunctionCall(
        tag: String,
        functionName: String,
        requestBuilder: RequestBuilder,
    ) {
        // The URL is built before the logger is called, so buildUrl runs on every call whatever
        // the log level.
        val functionCallMessage = "$functionName: ${requestBuilder.buildUrl()}"
        JasperLogger.instance.d(tag, functionCallMessage)
    }
}
