/*
 * Declares the contract for deciding whether a brand configuration is valid.
 */
package ca.zenvazo.jasper.api.config.validation

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

interface JasperCapiBrandConfigurationValidator {
    fun isValid(configuration: JasperBrandConfiguration): Boolean
}
