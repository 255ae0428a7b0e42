/*
 * Fetches a content package in two chained requests. The first asks the repository for packages in
 * the given playback language and keeps the id of the first item. The second loads that package by
 * id. Both stages are wrapped as DataState streams, and switchMapDataState hands the resolved id
 * on to the second stage, so a missing package surfaces as a ContentPackageNotFoundError instead
 * of leading to a detail request.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.ContentPackageUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class ContentPackageUseCaseImpl(private val capiRepository: CapiRepository) : ContentPackageUseCase {

    private fun fetchContentPackage(
        contentId: String,
        destination: String,
        encryptedLocation: String?,
        contentPackageId: String
    ): Publisher<DataState<JasperCapiContentPackage, Throwable>> {
        // buildInclude is given every value of JasperCapiContentPackage.Fields, so the include
        // covers all declared package fields.
        val include = buildInclude(JasperCapiContentPackage.Fields.values())
        return capiRepository.getContentPackagesById(
            contentId, contentPackageId, destination, encryptedLocation, include
        ).mapToDataState()
    }

    private fun resolveContentPackageId(
        contentId: String,
        destination: String,
        playbackLanguage: JasperLanguage
    ): Publisher<DataState<String, Throwable>> {
        return capiRepository.getContentPackageForLanguage(contentId, destination, playbackLanguage)
            .switchMap { response ->
                val id = response.items.firstOrNull()?.id
                // Only the first item counts. An empty item list, or a first item whose id is
                // null, is logged and treated as not found.
                if (id != null) {
                    id.just()
                } else {
                    JasperLogger.instance.e(TAG, "Can't find ContentPackages for contentId $contentId")
                    Publishers.error(ContentPackageNotFoundError(contentId))
                }
            }.mapToDataState()
    }

    override fun fetchContentPackageById(
        contentId: String,
        destination: String,
        playbackLanguage: JasperLanguage,
        encryptedLocation: String?
    ): Publisher<DataState<JasperCapiContentPackage, Throwable>> {
        return resolveContentPackageId(contentId, destination, playbackLanguage)
            .switchMapDataState { contentPackageId ->
                fetchContentPackage(contentId, destination, encryptedLocation, contentPackageId)
            }
    }

    companion object {
        private const val TAG = "ContentPackageUseCase"
    }
}
