package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.player.models.JasperUILanguage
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
        val product: Product? = null,
        val heroBrand: String? = null,
        val pageType: String? = null,
        val revShare: String? = null,
        val playerType: String? = null,
        val mediaTitle: String? = null,
        val additionalKeyValues: Map<String, String>? = null,
    )

    /** The product part of the ad unit path, in each UI language. */
    @Serializable
    data class Product(
        val en: String? = null,
        val fr: String? = null,
    ) {
        operator fun get(language: JasperUILanguage): String? = when (language) {
            JasperUILanguage.EN -> en
            JasperUILanguage.FR -> fr
        }

        fun mergeWith(other: Product): Product = Product(en = other.en ?: en, fr = other.fr ?: fr)
    }

    companion object {
        val DEFAULT = JasperBrandAdvertisingAdUnitHierarchyConfiguration()
    }
}
