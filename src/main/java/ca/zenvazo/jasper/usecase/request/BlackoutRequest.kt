/*
 * Holds the parameters of a blackout request as a value type. Both factory methods copy the
 * content id, content package id and encrypted location from a manifest source. The caller
 * supplies the destination and the past-blackouts flag, so the two entry points build the same
 * request shape from different inputs.
 */
package ca.zenvazo.jasper.usecase.request

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

/**
 * Being a data class, two requests built from equal inputs compare equal and can be copied with
 * single fields changed.
 */
data class BlackoutRequest(
    val contentId: String,
    val contentPackageId: String,
    val destination: String,
    val encryptedLocation: String? = null,
    val includePastBlackouts: Boolean,
) {
    companion object {
        fun from(
            manifestRequestData: ManifestRequestData,
            destination: String,
            includePastBlackouts: Boolean
        ): BlackoutRequest =
            BlackoutRequest(
                contentId = manifestRequestData.contentId,
                contentPackageId = manifestRequestData.contentPackageId,
                destination = destination,
                encryptedLocation = manifestRequestData.encryptedLocation,
                includePastBlackouts = includePastBlackouts
            )

        /**
         * This overload maps the same three fields as the one above; only the source type differs.
         */
        fun from(
            manifestMetadata: JasperManifestMetadata,
            destination: String,
            includePastBlackouts: Boolean
        ): BlackoutRequest =
            BlackoutRequest(
                contentId = manifestMetadata.contentId,
                contentPackageId = manifestMetadata.contentPackageId,
                destination = destination,
                encryptedLocation = manifestMetadata.encryptedLocation,
                includePastBlackouts = includePastBlackouts
            )
    }
}
