package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdvertisingAdUnitHierarchyConfiguration(
    val iu: String? = null,
    val hierarchyLevel: Int? = null,
    val adTarget: String? = null,
    val attributes: Attributes? = null,
    val handleNullAdRightsAsNoAds: Boolean? = null,
) {
    /** The parts of the ad unit path and the key-values the hierarchy builds the ad request from. */
    @Serializable
    data class Attributes(
        val product: JasperLanguageSpecificConfiguration? = null,
        val heroBrand: String? = null,
        val pageType: String? = null,
        val revShare: String? = null,
        val playerType: String? = null,
        val mediaTitle: String? = null,
        val additionalKeyValues: Map<String, String>? = null,
    )

    companion object {
        val DEFAULT = JasperBrandAdvertisingAdUnitHierarchyConfiguration()
    }
}
