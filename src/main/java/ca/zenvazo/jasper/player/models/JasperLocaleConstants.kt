/*
 * Holds the two-letter codes for the English and French locales.
 */
package ca.zenvazo.jasper.player.models

object JasperLocaleConstants {
    const val EN_CODE = "en"
    const val FR_CODE = "fr"
}
