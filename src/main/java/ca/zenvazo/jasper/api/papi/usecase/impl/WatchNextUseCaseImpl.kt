/*
 * Turns the adapter's related-content list into a single WatchNextContentItem. It passes the
 * content id, brand, UI language and destination to WatchNextDataAdapter, with an empty string
 * when destination is null. Each result is then wrapped in WatchNextMetadata. Adapter errors are
 * rejected unchanged.
 */
package ca.zenvazo.jasper.api.papi.usecase.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.WatchNextMetadata
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause

import com.dralanor.trikot.streams.reactive.promise.Promise

class WatchNextUseCaseImpl(
    private val destination: String?,
    private val watchNextDataAdapter: WatchNextDataAdapter,
    private val brand: JasperBrand
) : WatchNextUseCase {
    override fun fetchRelatedContentItems(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Promise<EndContentItem.WatchNextContentItem> =
        watchNextDataAdapter.getRelatedContents(
            WatchNextDataAdapter.GetRelatedContentsRequest(
                contentId,
                brand,
                uiLanguage,
                destination ?: ""
            )
        ).onSuccessReturn { list ->
            val metadataList = list.map { WatchNextMetadata(it) }
            // With zero related contents, the Promise is rejected with a WatchNextError whose
            // cause is EMPTY_LIST, so callers never receive an empty item.
            if (metadataList.isEmpty()) {
                Promise.reject(WatchNextError(WatchNextErrorCause.EMPTY_LIST))
            } else {
                Promise.resolve(EndContentItem.WatchNextContentItem(metadataList))
            }
        }
            .onErrorReturn { Promise.reject(it) }
}
