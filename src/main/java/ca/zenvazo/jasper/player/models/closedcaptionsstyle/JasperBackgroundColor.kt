/*
 * Lists the background colours a caption style picker can offer. Each colour has red, green and
 * blue channels from 0 to 255 and a translation key for its label.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.localization.JasperKWordTranslation

public enum class JasperBackgroundColor(
    override val red: Int,
    override val green: Int,
    override val blue: Int,
    override val i18nKey: JasperKWordTranslation
) : JasperColorPickerValue {
    WHITE(255, 255, 255, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_WHITE),
    BLACK(0, 0, 0, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_BLACK),
    RED(255, 29, 0, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_RED),
    GREEN(49, 255, 73, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_GREEN),
    BLUE(0, 49, 255, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_BLUE),
    YELLOW(255, 209, 56, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_YELLOW),
    TURQUOISE(0, 255, 255, JasperKWordTranslation.ACCESSIBILITY_COLOR_PICKER_TURQUOISE);

    /**
     * Both key and displayName lower-case the constant name, so TURQUOISE gives "turquoise" from
     * each method.
     */
    override fun key(): String = name.lowercase()
    override fun displayName(): String = name.lowercase()
}
