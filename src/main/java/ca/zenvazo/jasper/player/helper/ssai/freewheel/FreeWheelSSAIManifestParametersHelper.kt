/*
 * Declares how the parameters for a FreeWheel server-side ad insertion manifest request are built
 * from content metadata, player identity, view size, cohorts, privacy settings, AirPlay state,
 * interface language and open measurement version.
 */
package ca.zenvazo.jasper.player.helper.ssai.freewheel

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage

interface FreeWheelSSAIManifestParametersHelper {
    /**
     * The nullable result means callers must handle the case where no parameters are produced.
     */
    fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        dataPrivacy: JasperDataPrivacyConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage,
        openMeasurementVersion: String?,
    ): JasperSSAIManifestQueryParameters?
}
