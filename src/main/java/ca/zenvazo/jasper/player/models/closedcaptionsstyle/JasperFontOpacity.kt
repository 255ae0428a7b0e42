/*
 * Lists caption opacity choices for a picker, each a fraction from 0.25 to 1.0 with a percent
 * label and a lower-cased constant name as key.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperFontOpacity(val value: Double, private val fontName: String) : JasperPickerValue {
    TWENTY_FIVE_PERCENT(0.25, "25%"),
    FIFTY_PERCENT(0.50, "50%"),
    SEVENTY_FIVE_PERCENT(0.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%");

    override fun key(): String = name.lowercase()
    override fun displayName(): String = fontName
}
