/*
 * Declares an asynchronous contract that takes a content id, brand, UI language and destination in
 * one request and returns a promise of a list of related contents.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface WatchNextDataAdapter {
    fun getRelatedContents(request: GetRelatedContentsRequest): Promise<List<WatchNextContent>>

    data class GetRelatedContentsRequest(
        val contentId: String,
        val brand: JasperBrand,
        val uiLanguage: JasperUILanguage,
        val destination: String,
    )
}
