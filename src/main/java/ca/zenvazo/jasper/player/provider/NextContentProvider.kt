/*
 * Declares a single operation that resolves an up-next item, given the full playback request list,
 * the current request and the UI language.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Interface for fetching next content items.
 */
interface NextContentProvider {
    fun fetchUpNextContentItem(
        playbackRequests: List<JasperPlaybackRequest>,
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.UpNextContentItem>
}
