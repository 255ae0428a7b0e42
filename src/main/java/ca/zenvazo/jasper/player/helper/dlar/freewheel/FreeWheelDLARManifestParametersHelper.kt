package ca.zenvazo.jasper.player.helper.dlar.freewheel

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize

/**
 * Builds the query parameters for manifest-driven live ad recovery. A null result means no
 * parameters apply; the shown implementation returns null for non-live content or when recovery is
 * not enabled for live.
 */
public interface FreeWheelDLARManifestParametersHelper {

    /**
     * Get the parameters to the manifest based on the configuration and parameters.
     * @param contentMetadata Content metadata.
     * @param playerId Jasper player identifier.
     * @param randomUUID Random unique identifier.
     * @param playerViewSize Dimensions of the player.
     * @param welredorCohorts Welredor cohorts, if any.
     * @param isInitiallyAirplayStreaming True if airplay is streaming at the launch of the player.
     * @return Queries informations for the manifest driven live ad recovery.
     */
    public fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        isInitiallyAirplayStreaming: Boolean
    ): JasperDLARManifestQueryParameters?
}
