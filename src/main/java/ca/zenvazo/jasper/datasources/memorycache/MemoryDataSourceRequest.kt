/*
 * Carries one memory-cache read: the HTTP inputs plus the cache key, request type and expiry that
 * ExpiringDataSourceRequest needs.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.ExpiringDataSourceRequest
import com.dralanor.trikot.http.RequestBuilder
import kotlin.time.Duration.Companion.hours

/**
 * Expiry defaults to 24 hours, i.e. 86,400,000 ms; BaseMemoryCache.getRequest builds these.
 */
class MemoryDataSourceRequest(
    val name: String,
    val requestBuilder: RequestBuilder,
    val requestContext: JasperRequestContext,
    val applyHttpRetryBackoff: Boolean,
    val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type,
    override val expiredInMilliseconds: Long = 24.hours.inWholeMilliseconds,
) : ExpiringDataSourceRequest
