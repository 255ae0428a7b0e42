/*
 * Lists caption character edge styles, each with a fixed English label for the picker.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

public enum class JasperCharacterEdge(
    private val characterEdgeName: String
) : JasperPickerValue {
    DROP_SHADOW("Drop Shadow"),
    RAISED("Raised"),
    DEPRESSED("Depressed"),
    OUTLINE("Outline"),
    NONE("None");

    /**
     * DROP_SHADOW gives the key "drop_shadow" and the display name "Drop Shadow".
     */
    override fun key(): String = name.lowercase()
    override fun displayName(): String = characterEdgeName
}
