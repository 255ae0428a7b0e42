package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Interface for fetching watch next content items.
 */
interface WatchNextContentProvider {
    /**
     * Fetches a watch next content item for the current content.
     * @param currentPlaybackRequest Current playback request.
     * @param uiLanguage Current UI language.
     * @return Promise that resolves to a WatchNextContentItem or null.
     */
    fun fetchWatchNextContentItem(
        currentPlaybackRequest: JasperPlaybackRequest,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem>
}
