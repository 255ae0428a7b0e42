/*
 * Holds one brand's API settings for kotlinx.serialization: an optional beaconing URL plus
 * optional nested capi and flexmon configurations.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when a key is absent; the nested
 * blocks map to the serialized keys capi and flexmon.
 */
@Serializable
data class JasperBrandApiConfiguration(
    val dlarBeaconingUrl: String? = null,
    @SerialName("capi")
    val capiBrandApiConfiguration: JasperCapiBrandApiConfiguration? = null,
    @SerialName("flexmon")
    val flexmonBrandApiConfiguration: JasperFlexmonBrandApiConfiguration? = null,
)
