/*
 * Declares a single-item content lookup by id, returning a Publisher rather than a Promise, with
 * optional encrypted location and include values defaulting to null.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.reactivestreams.Publisher

internal interface ContentRepository {
    fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String? = null,
        include: String? = null
    ): Publisher<CapiContentItem>
}
