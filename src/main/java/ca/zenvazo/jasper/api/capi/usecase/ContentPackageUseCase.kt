/*
 * Declares fetching a content package by content id, destination and playback language as a
 * Publisher of DataState holding the package or a Throwable. It inherits buildInclude from
 * CapiUseCase.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ContentPackageUseCase : CapiUseCase {
    fun fetchContentPackageById(
        contentId: String,
        destination: String,
        playbackLanguage: JasperLanguage,
        encryptedLocation: String? = null
    ): Publisher<DataState<JasperCapiContentPackage, Throwable>>
}
