/*
 * Builds a blackout request from either the player's manifest metadata or the manifest request
 * data. It carries the content item id, the content package id and an optional encrypted location.
 */
package ca.zenvazo.jasper.api.capi.usecase.request

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

data class BlackoutRequest(
    val contentId: String,
    val contentPackageId: String,
    val encryptedLocation: String? = null
) {
    companion object {
        fun from(manifestMetadata: JasperManifestMetadata) = BlackoutRequest(
            contentId = manifestMetadata.contentId,
            contentPackageId = manifestMetadata.contentPackageId,
            encryptedLocation = manifestMetadata.encryptedLocation
        )

        /**
         * Here the two ids come from the nested content item and content package objects, not from
         * flat fields.
         */
        fun from(manifestRequestData: ManifestRequestData) = BlackoutRequest(
            contentId = manifestRequestData.contentItem.id,
            contentPackageId = manifestRequestData.contentPackage.id,
            encryptedLocation = manifestRequestData.encryptedLocation
        )
    }
}
