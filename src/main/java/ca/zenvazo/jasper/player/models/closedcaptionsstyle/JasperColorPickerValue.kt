/*
 * Picker entries that also carry red, green and blue components and a translation key for their
 * label.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.localization.JasperKWordTranslation

interface JasperColorPickerValue : JasperPickerValue {
    val red: Int
    val green: Int
    val blue: Int
    val i18nKey: JasperKWordTranslation
}
