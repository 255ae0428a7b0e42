/*
 * Fetches related-content recommendations for a content item and turns them into WatchNextContent
 * for the requested brand, UI language and destination. getRelatedContents first resolves a
 * repository path from brand and language, then asks the repository for complete items in the
 * local time zone, wrapped in a Promise together with the shared cancellableManager. The response
 * is filtered by destination and handed to PapiContentItemMapper inside the success chain.
 */
package ca.zenvazo.jasper.api.papi.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.papi.mapper.PapiContentItemMapper
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.repositories.PapiLevel
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperTimeZone
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class PapiWatchNextDataAdapterImpl(
    private val repository: PapiRepository,
    private val cancellableManager: CancellableManager
): WatchNextDataAdapter {

    override fun getRelatedContents(request: WatchNextDataAdapter.GetRelatedContentsRequest): Promise<List<WatchNextContent>> {
        // Only CRAVE has a path, so any other brand rejects the promise with BRAND_NOT_SUPPORTED
        // before the repository is called.
        val contentPath = getRelatedContentPath(request.brand, request.uiLanguage)
            ?: return Promise.reject(WatchNextError(WatchNextErrorCause.BRAND_NOT_SUPPORTED))
        return Promise.from(
            repository.getRelatedContentItems(
                request.contentId,
                contentPath,
                PapiLevel.COMPLETE,
                JasperTimeZone().timezone
            ),
            cancellableManager
        ).onSuccessReturn { mapRelatedContents(request, it) }
    }

    /**
     * The inner when is an expression over EN and FR only, so a new JasperUILanguage value needs
     * its own branch here; the result is a nullable String because of the else branch.
     */
    private fun getRelatedContentPath(brand: JasperBrand, uiLanguage: JasperUILanguage) = when (brand) {
        JasperBrand.CRAVE -> when (uiLanguage) {
            JasperUILanguage.EN -> RELATED_CONTENT_PATH_EN
            JasperUILanguage.FR -> RELATED_CONTENT_PATH_FR
        }
        else -> null
    }

    // Keeps only the recommendations that have a package for the requested destination
    private fun mapRelatedContents(
        request: WatchNextDataAdapter.GetRelatedContentsRequest,
        response: JasperPapiListResponse<JasperPapiContentItem>
    ): Promise<List<WatchNextContent>> {
        val contentItems = response.recommendations.filter { contentItem ->
            contentItem.content?.packages?.any {
                // Destination codes match ignoring case; an item whose content or packages is null
                // compares null to true and is dropped.
                it.destinationCode.equals(request.destination, true)
            } == true
        }

        // Mapping runs synchronously, and the list is wrapped back in a resolved Promise so it can
        // be the value of onSuccessReturn.
        return Promise.resolve(
            PapiContentItemMapper(
                destination = request.destination,
                uiLanguage = request.uiLanguage
            ).mapAll(contentItems)
        )
    }

    companion object {
        private const val RELATED_CONTENT_PATH_EN = "/CRAVE/RELATED/EN/MORELIKETHIS"
        private const val RELATED_CONTENT_PATH_FR = "/CRAVE/RELATED/FR/CONTENUSIMILAIRE"
    }
}
