/*
 * Lists caption size choices for a picker, each a scale factor from 0.5 to 2.0 labelled as a
 * percent; HUNDRED_FIFTY_PERCENT, for example, scales by 1.5 and shows "150%".
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperFontSizeMultiplier(val value: Double, private val percentage: String) : JasperPickerValue {
    FIFTY_PERCENT(0.5, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%"),
    HUNDRED_FIFTY_PERCENT(1.5, "150%"),
    TWO_HUNDRED_PERCENT(2.0, "200%");

    override fun key(): String = name.lowercase()
    override fun displayName(): String = percentage
}
