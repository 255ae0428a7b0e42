/*
 * Pairs each caption background opacity step with its fraction from 0.0 to 1.0 and the percent
 * text shown for it.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

public enum class JasperBackgroundOpacity(
    public val value: Double,
    public val percentage: String
) : JasperPickerValue {
    ZERO_PERCENT(0.0, "0%"),
    TWENTY_FIVE_PERCENT(.25, "25%"),
    FIFTY_PERCENT(.5, "50%"),
    SEVENTY_FIVE_PERCENT(.75, "75%"),
    HUNDRED_PERCENT(1.0, "100%");
    /**
     * The key is the lower-cased name, such as "fifty_percent", while the display name is the
     * percent text, "50%".
     */
    override fun key(): String = name.lowercase()
    override fun displayName(): String = percentage
}
