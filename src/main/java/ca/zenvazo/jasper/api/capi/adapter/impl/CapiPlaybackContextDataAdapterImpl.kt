/*
 * Builds JasperContentPlaybackContext values from CapiRepository content data combined with the
 * user's authentication state. Each public method starts its independent repository requests in
 * parallel with Promise.all, together with the first value of isAuthenticated, and maps the
 * results through CapiPlaybackContextMapper. The lookup by id needs a second stage: the package
 * list for the playback language must arrive first, because its first entry supplies the package
 * id for the detailed package request. destinationIdOverride, when set, is passed to every mapper
 * this class creates.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class CapiPlaybackContextDataAdapterImpl(
    val repository: CapiRepository,
    val isAuthenticated: Publisher<Boolean>,
    val cancellables: CancellableManager,
    val destinationIdOverride: String? = null
) : PlaybackContextDataAdapter {
    /**
     * The content list and the authentication flag are awaited together, then mapContentList maps
     * them. Package details are never fetched for list entries.
     */
    override fun getContentList(request: PlaybackContextDataAdapter.GetContentListRequest): Publisher<List<JasperContentPlaybackContext>> {
        return Promise.all(
            repository.getContentList(
                include = buildIncludeQueryParam(CapiContentItem.Fields.entries),
                language = request.playbackLanguage,
                destination = request.destination,
                searchValue = request.searchValue,
                idList = request.idList,
                extraParams = request.extraParams,
                liveStreamOnly = request.liveStreamOnly
            ).toPromise(),
            isAuthenticated.toPromise(),
            cancellables
        ).onSuccessReturn(::mapContentList)
    }

    /**
     * Stage one fetches the content item, the language-filtered package list and the auth flag in
     * parallel. Stage two can start only after that, since fetchContentPackagesById needs the
     * package list to choose an id. The detailed package replaces the list when the mapper runs.
     */
    override fun getPlaybackContextById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.all(
            fetchContentById(request),
            fetchContentPackageForLanguage(request),
            isAuthenticated.toPromise(),
            cancellables
        ).onSuccessReturn { (capiContent, capiContentPackages, isUserAuthenticated) ->
            Promise.from(fetchContentPackagesById(request, capiContentPackages), cancellables)
                .onSuccessReturn { responseContentPackage ->
                    Promise.resolve(
                        CapiPlaybackContextMapper( isUserAuthenticated, destinationIdOverride).mapNotNull(capiContent to responseContentPackage)
                    )
                }
        }
    }

    /**
     * Requests every field listed in CapiContentItem.Fields through the include query parameter,
     * and localizes the item in the UI language.
     */
    private fun fetchContentById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<CapiContentItem> {
        return repository.getContentById(
            contentId = request.contentId,
            language = request.uiLanguage,
            destination = request.destination,
            encryptedLocation = request.encryptedLocation,
            include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
        ).toPromise()
    }

    /**
     * Filters packages by playbackLanguage rather than uiLanguage; only the first result is used
     * later.
     */
    private fun fetchContentPackageForLanguage(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<List<CapiContentPackage>> {
        return repository.getContentPackageForLanguage(
            contentId = request.contentId,
            destination = request.destination,
            playbackLanguage = request.playbackLanguage
        ).toPromise()
    }

    /**
     * An empty list and a first package without an id are handled the same way: the error is
     * logged and the promise is rejected with ContentPackageNotFoundError. With several packages,
     * only the first is requested, with all CapiContentPackage fields included.
     */
    private fun fetchContentPackagesById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest, contentPackages: List<CapiContentPackage>): Promise<CapiContentPackage> {
        if (contentPackages.firstOrNull()?.id == null) {
            JasperLogger.getInstance().e(
                "CapiPlaybackContextDataAdapter",
                "Can't find ContentPackages for contentId ${request.contentId}"
            )
            return Promise.reject(ContentPackageNotFoundError(request.contentId))
        } else {
            return repository.getContentPackagesById(
                request.contentId,
                contentPackages.first().id,
                request.destination,
                request.encryptedLocation,
                include = buildIncludeQueryParam(CapiContentPackage.Fields.entries)
            ).toPromise()
        }
    }

    private fun mapContentList(pair: Pair<List<CapiContentItem>, Boolean>): Promise<List<JasperContentPlaybackContext>> {
        val (capiContentItems, isUserAuthenticated) = pair

        return Promise.resolve(
            capiContentItems.map {
                // A new mapper is created for each item. CapiContentPackage("") stands in for the
                // package, since the list path has no package details.
                CapiPlaybackContextMapper( isUserAuthenticated, destinationIdOverride).mapNotNull(it to CapiContentPackage(""))
            }
        )
    }
}
