/*
 * Contract that combines UI language, platform information, brand hierarchy configuration, content
 * metadata and parameter flags into ad hierarchy parameters. The result is either an ad unit with
 * custom parameters or Invalid.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

internal interface AdsHierarchyUseCase {
    /**
     * Unlike the helper functions, this method takes a non-null hierarchy configuration.
     */
    fun getParameters(
        uiLanguage: JasperUILanguage,
        platformInformation: JasperPlatformInformation,
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures
    ): JasperAdsHierarchyParameters
}
