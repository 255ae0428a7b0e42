/*
 * Declares the asynchronous operations for RTE content. Episode and season lists are fetched with
 * an optional brand-player backoff configuration. Watch preferences can be read or written. Every
 * call takes a RequestBuilder plus a JasperRequestContext and answers with a Promise.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.promise.Promise

interface RteMemoryCache {

    fun getEpisodes(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<RteEpisode>>

    fun getSeasons(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    ): Promise<List<RteSeason>>

    /**
     * Only this read exposes a refreshCache flag, and it defaults to false when a caller leaves it
     * out.
     */
    fun getWatchPreferences(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        refreshCache: Boolean = false,
    ): Promise<RteWatchPreferences>

    fun updateWatchPreferences(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
        data: RteWatchPreferences,
    ): Promise<RteWatchPreferences>
}
