/*
 * Declares promise-based lookups of episode lists, season lists and a content manifest, each
 * taking a request builder and a request context.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CapiMemoryCache {
    /**
     * The backoff configuration may be null but has no default, so every caller passes it
     * explicitly.
     */
    fun getEpisodeList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<CapiEpisode>>

    fun getSeasonList(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<CapiSeason>>

    /**
     * Unlike the two list lookups, this takes no backoff configuration and resolves to a single
     * String.
     */
    fun getContentManifest(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
    ): Promise<String>
}
