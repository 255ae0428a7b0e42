/*
 * Contract for checking Xbox developer-mode rules, reporting any violation through the onError
 * callback.
 */
package ca.zenvazo.jasper.player.validator

import ca.zenvazo.jasper.player.models.JasperPlayerError

interface XboxDeveloperModeValidator {
    fun validate(onError:(JasperPlayerError) -> Unit)
}
