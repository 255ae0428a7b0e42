/*
 * Picker-selectable configuration environments. `value` feeds the configuration path, and STAGING
 * displays as Staging.
 */
package ca.zenvazo.jasper.api.config

enum class JasperBrandConfigurationEnvironment(val value: String) : JasperPickerValue {
    PRODUCTION("production"),
    STAGING("staging");

    override fun displayName() = name.lowercase().replaceFirstChar { it.titlecase() }

    override fun key() = name
}
