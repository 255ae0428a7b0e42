/*
 * Lists the caption font colours as picker values, each with red, green and blue components from 0
 * to 255 and a translation key; key and displayName both come from the lowercased constant name.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.localization.JasperKWordTranslation

enum class JasperFontColor(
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
     * Lowercases the enum name, so TURQUOISE yields "turquoise"; renaming a constant therefore
     * changes its key.
     */
    override fun key() = name.lowercase()
    override fun displayName() = name.lowercase()
}
