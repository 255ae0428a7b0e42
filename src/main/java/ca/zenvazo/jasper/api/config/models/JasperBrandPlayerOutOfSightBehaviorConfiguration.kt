package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Represents the configuration details of the out of sight behavior properties.
 *
 * @property float The related [JasperBrandPlayerFloatConfiguration]
 * @property tolerancePercentage The tolerance percentage as a whole number.
 * @property type The out of sight behavior type.
 */
@Serializable
data class JasperBrandPlayerOutOfSightBehaviorConfiguration(
    val float: JasperBrandPlayerFloatConfiguration? = null,
    val tolerancePercentage: Int? = null,
    val type: String? = null,
) {

    /**
     * Tolerance is a whole number, so 50 means half. Merging never fills it in, and a null
     * tolerancePercentage stays null.
     */
    companion object {
        /**
         * The default tolerance percentage.
         */
        const val TOLERANCE_PERCENTAGE_DEFAULT = 50

        /**
         * Default [JasperBrandPlayerOutOfSightBehaviorConfiguration] with all properties unset.
         */
        val DEFAULT = JasperBrandPlayerOutOfSightBehaviorConfiguration()
    }
}

/**
 * Merges this [JasperBrandPlayerOutOfSightBehaviorConfiguration] with the [other]
 * out of sight behavior configuration and returns a new combined
 * [JasperBrandPlayerOutOfSightBehaviorConfiguration] instance.
 *
 * The values from the [other] configuration take priority over the values from this
 * configuration. If this configuration is `null`, the [other] configuration is returned.
 *
 * @param other The other [JasperBrandPlayerOutOfSightBehaviorConfiguration] to merge with.
 * @return A new [JasperBrandPlayerOutOfSightBehaviorConfiguration] instance with the merged
 * configuration values.
 */
fun JasperBrandPlayerOutOfSightBehaviorConfiguration?.mergeWith(
    other: JasperBrandPlayerOutOfSightBehaviorConfiguration,
): JasperBrandPlayerOutOfSightBehaviorConfiguration {
    // With a null receiver, other is returned unchanged, so its float is not merged onto the float
    // DEFAULT here.
    val current = this ?: return other

    // A field in other wins when non-null, otherwise current's is kept. Float is merged field by
    // field rather than replaced whole.
    return JasperBrandPlayerOutOfSightBehaviorConfiguration(
        type = other.type ?: current.type,
        tolerancePercentage = other.tolerancePercentage ?: current.tolerancePercentage,
        float = other.float?.let { otherFloatConfig ->
            // Give the other float configuration priority; without a current one, merge it onto the default.
            current.float?.mergeWith(otherFloatConfig)
                ?: JasperBrandPlayerFloatConfiguration.DEFAULT.mergeWith(otherFloatConfig)
        } ?: current.float,
    )
}
