/*
 * Pairs a key string with a display label for a selectable option.
 */
package ca.zenvazo.jasper.api.config

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperPickerValue {
    fun key(): String
    fun displayName(): String
}
