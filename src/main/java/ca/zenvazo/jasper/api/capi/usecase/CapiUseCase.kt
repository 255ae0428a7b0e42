/*
 * Shared helper for use cases that build include parameters.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperIncludeFields

interface CapiUseCase {
    /**
     * Joins each field's value, so values a and b give "[a,b]" and an empty array gives "[]".
     */
    fun <T : JasperIncludeFields> buildInclude(fields: Array<T>): String {
        return fields.joinToString(prefix = "[", separator = ",", postfix = "]") { it.value }
    }
}
