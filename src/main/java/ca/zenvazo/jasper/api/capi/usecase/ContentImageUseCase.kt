/*
 * Declares the use case that resolves a content item's thumbnail image URL as an optional inside a
 * promise.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.promise.Promise

interface ContentImageUseCase : CapiUseCase {

    fun getThumbnailImageUrl(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ): Promise<JasperOptional<String>>
}
